/*
 * Base for locally saved drafts with a stored status code; subclasses supply the id and start
 * time. prepareForDraft gives a record a random UUID when it has no id, then marks it
 * DraftUpdated. isDraft counts a record with an id that isServerExist reports as absent from the
 * server. compareTo puts the latest start first.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.strings.Validator;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.UUID;

public abstract class DraftBox extends BaseModel<String> implements Comparable<DraftBox>, Serializable {

	public static final String FIELD_STATUS = "status";


	@DatabaseField(columnName = FIELD_STATUS, dataType = DataType.INTEGER)
	private int status;

	public interface Status {
		int DraftUpdated = 81;
	}


	public abstract void setId(String id);

	public boolean isDraft() {
		if (isServerExist()) {
			return false;
		}
		return getId() != null;
	}

	public boolean isUpdateDraft() {
		return status == Status.DraftUpdated;
	}

	public boolean isIDExisted() {
		return !Validator.isEmpty(getId());
	}

	public void prepareForDraft() {
		if (!isIDExisted()) {
			setId(UUID.randomUUID().toString());
		}
		status = Status.DraftUpdated;
	}

	/**
	 * Compares start strings in reverse order, so "b" sorts before "a". Null starts and a null
	 * other sort last.
	 */
	@Override
	public int compareTo(DraftBox another) {
		if (another == null) {
			return -1;
		}
		if (getStartAt() == null) {
			return another.getStartAt() == null ? 0 : 1;
		}
		if (another.getStartAt() == null) {
			return -1;
		}
		return another.getStartAt().compareTo(getStartAt());
	}

	public abstract String getStartAt();

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}


}
