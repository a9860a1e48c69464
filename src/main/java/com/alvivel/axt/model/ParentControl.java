/*
 * Stores per-child game permissions keyed by passport id, with controlRight mapping each game name
 * to a map of weekday to state code. createDefaultParentControl builds the all-open starting
 * value, and getChosenParams builds one weekday map with a single value for every day.
 * getGamePermissionStateText sorts a game's days into three lists by code and passes them to
 * getStateText, which uses appendStateText to write day labels taken from WEEKDAY_MAPPING. The
 * static initializer fills that mapping from string resources through getContext, so a context
 * must be available when the class first loads.
 */
package com.alvivel.axt.model;

import com.alvivel.android.lib.model.persister.AnyJsonType;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.utils.AxtUtil;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;
import java.util.Map;

@HostRootKey(rootKey = "parent_control", collectionRootKey = "parent_controls")
@DatabaseTable(tableName = "AXTParentControl")
public class ParentControl extends BaseModel<String> {

    public static final String GAME_FAIRY = "fairy";
    public static final String GAME_DINOSAUR = "dinosaur";
    public static final String GAME_ENEMY = "enemy";

    /**
     * Permission codes are strings. In getGamePermissionStateText, a day whose value matches none
     * of them counts as always open.
     */
    public static final String ALWAYS_OPEN_STATE = "1";
    public static final String OPEN_AFTER_LEARNT_STATE = "2";
    public static final String ALWAYS_CLOSE_STATE = "3";


    public static final String FIELD_PASSPORT_ID = "passport_id";
    public static final String FIELD_CONTROL_RIGHT = "control_right";
    /**
     * getStateText compares list sizes with this 7, so the single all-days labels appear only when
     * a list holds exactly seven days.
     */
    private static int WEEKDAY_COUNT = 7;
    /**
     * appendStateText looks up each day here. A day not among these keys appends the text null,
     * which is how StringBuffer handles a null String.
     */
    private static Map<String, String> WEEKDAY_MAPPING = Maps.newHashMap();
    public static final List<String> GAME_LIST = Lists.newArrayList(GAME_FAIRY, GAME_DINOSAUR, GAME_ENEMY);

    /**
     * passport_id is both the primary key and the JSON key, so getId returns it and there is one
     * row per passport.
     */
    @DatabaseField(id = true, columnName = FIELD_PASSPORT_ID, dataType = DataType.STRING)
    @SerializedName(FIELD_PASSPORT_ID)
    private String passportId;

    /**
     * The nested game-to-weekday map is persisted as one JSON column through AnyJsonType.
     */
    @DatabaseField(columnName = FIELD_CONTROL_RIGHT, persisterClass = AnyJsonType.class)
    @SerializedName(FIELD_CONTROL_RIGHT)
    private DataMap controlRight;

    @Override
    public String getId() {
        return passportId;
    }

    static {
        WEEKDAY_MAPPING.put("Mon", getContext().getString(R.string.one));
        WEEKDAY_MAPPING.put("Tue", getContext().getString(R.string.two));
        WEEKDAY_MAPPING.put("Wed", getContext().getString(R.string.three));
        WEEKDAY_MAPPING.put("Thu", getContext().getString(R.string.four));
        WEEKDAY_MAPPING.put("Fri", getContext().getString(R.string.five));
        WEEKDAY_MAPPING.put("Sat", getContext().getString(R.string.six));
        WEEKDAY_MAPPING.put("Sun", getContext().getString(R.string.seven));
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public DataMap getControlRight() {
        return controlRight;
    }

    public void setControlRight(DataMap controlRight) {
        this.controlRight = controlRight;
    }

    /**
     * Returns null when the game has no entry. It throws NullPointerException if controlRight is
     * null, and ClassCastException if the entry is not a Map.
     */
    public Map getGameControl(String gameName) {
        return (Map) controlRight.get(gameName);
    }

    /**
     * Puts the same boxed int on every weekday, for example 2 on each day. This differs from
     * createDefaultParentControl, which stores string codes.
     */
    public static DataMap getChosenParams(int chosenParams) {
        DataMap result = new DataMap();

        for (String weekDay : AxtUtil.Constants.WEEKDAYS) {
            result.put(weekDay, chosenParams);
        }

        return result;
    }

    public String getGamePermissionStateText(String gameName) {
        List<String> alwaysOpenDays = Lists.newArrayList();
        List<String> runtimeOpenDays = Lists.newArrayList();
        List<String> alwaysCloseDays = Lists.newArrayList();

        // A game with no entry counts as open on every day.
        Map gameControl = (Map) controlRight.get(gameName);

        if (null == gameControl) {
            alwaysOpenDays.addAll(AxtUtil.Constants.WEEKDAYS);
        } else {
            for (String weekDay : AxtUtil.Constants.WEEKDAYS) {
                // Each value is cast to String and switched on. A null status throws
                // NullPointerException in the switch, while an unknown code falls to default and
                // counts as always open.
                String status = (String) gameControl.get(weekDay);
                switch (status) {
                    case ALWAYS_OPEN_STATE:
                        alwaysOpenDays.add(weekDay);
                        break;
                    case OPEN_AFTER_LEARNT_STATE:
                        runtimeOpenDays.add(weekDay);
                        break;
                    case ALWAYS_CLOSE_STATE:
                        alwaysCloseDays.add(weekDay);
                        break;
                    default:
                        alwaysOpenDays.add(weekDay);
                }
            }
        }

        return getStateText(alwaysOpenDays, runtimeOpenDays, alwaysCloseDays);
    }

    private String getStateText(List<String> alwaysOpenDays, List<String> runtimeOpenDays, List<String> alwaysCloseDays) {
        // Three uniform cases each return one label; for example, all seven days at code 3 gives
        // the always-close text.
        if (alwaysOpenDays.size() == WEEKDAY_COUNT) {
            return getContext().getString(R.string.always_open);
        }

        if (runtimeOpenDays.size() == WEEKDAY_COUNT) {
            return getContext().getString(R.string.open_after_learnt);
        }

        if (alwaysCloseDays.size() == WEEKDAY_COUNT) {
            return getContext().getString(R.string.always_close);
        }

        // In the mixed case only the open and open-after-learning groups are written, with a
        // newline between them when both exist. Closed days are not listed. For example, Mon and
        // Tue at 1 with the rest at 3 gives the week prefix, the Mon and Tue labels, a space, then
        // the always-open text.
        StringBuffer buffer = new StringBuffer();

        if (CollectionUtils.isNotEmpty(alwaysOpenDays)) {
            appendStateText(buffer, getContext().getString(R.string.always_open), alwaysOpenDays);
        }

        if (CollectionUtils.isNotEmpty(runtimeOpenDays)) {
            if (CollectionUtils.isNotEmpty(alwaysOpenDays)) {
                buffer.append("\n");
            }
            appendStateText(buffer, getContext().getString(R.string.open_after_learnt), runtimeOpenDays);
        }
        return buffer.toString();
    }

    /**
     * Writes the week prefix once before the first day, then each day label with no separator,
     * then a space and the state. Both callers pass only non-empty lists.
     */
    private StringBuffer appendStateText(StringBuffer buffer, String state, List<String> days) {
        for (int i = 0; i < days.size(); i++) {
            if (i == 0) {
                buffer.append(getContext().getString(R.string.week));
            }
            buffer.append(WEEKDAY_MAPPING.get(days.get(i)));
        }
        buffer.append(" ");
        buffer.append(state);
        return buffer;
    }

    /**
     * Every game in GAME_LIST gets every weekday set to ALWAYS_OPEN_STATE, so
     * getGamePermissionStateText returns the always-open text for each game.
     */
    public static ParentControl createDefaultParentControl(String passportId) {
        ParentControl parentControl = new ParentControl();
        parentControl.setPassportId(passportId);

        DataMap controlRight = new DataMap();
        for (String game : GAME_LIST) {
            DataMap dataMap = new DataMap();
            for (String day : AxtUtil.Constants.WEEKDAYS) {
                dataMap.put(day, ALWAYS_OPEN_STATE);
            }
            controlRight.put(game, dataMap);
        }
        parentControl.setControlRight(controlRight);
        return parentControl;
    }
}
