/*
 * Models a classroom record that is mapped from JSON and also stored with ORMLite in the
 * ClazzRecordV2 table. Fields without @DatabaseField, such as the teacher avatar, favorite flag
 * and counts, are not columns of that table. The list fields are persisted through the AnyJsonType
 * persister. Attendance and remaining-photo counts are worked out on each read from
 * clazzAttendances and photoResources. deletePhoto and setPresentStateByPassportId set isChanged,
 * but the add and clear methods do not.
 */
package com.alvivel.axt.teacher.model

import com.alvivel.axt.lib.gson.ExposeSkip
import com.alvivel.axt.model.Persistable
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType
import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel
import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "ClazzRecordV2")
open class ClazzRecordV2 : BaseJsonModel, IClazzStatus, Persistable<String>, IMultiSizeImageResource {
    /**
     * This is the table's primary key. It is read and written through getId and setId and is also
     * returned as sourceId.
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private var id: String = ""

    @DatabaseField(dataType = DataType.BOOLEAN)
    var isDraft: Boolean = false

    @DatabaseField(dataType = DataType.STRING)
    var clazzId: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var title: String = ""

    @SerializedName("teacherAvatarUrl")
    var teacherAvatarMap: Map<String, String>? = null

    @DatabaseField(persisterClass = AnyJsonType::class)
    var photoResources: MutableList<PictureRes> = arrayListOf()

    @DatabaseField(persisterClass = AnyJsonType::class)
    var voiceResources: MutableList<VoiceRes> = arrayListOf()

    @DatabaseField(persisterClass = AnyJsonType::class)
    var videoResources: MutableList<VideoRes> = arrayListOf()

    @DatabaseField(dataType = DataType.STRING)
    var description: String = ""

    @DatabaseField(dataType = DataType.STRING)
    var content: String = ""

    @DatabaseField(persisterClass = AnyJsonType::class)
    var clazzAttendances: MutableList<ClazzAttendanceV2> = mutableListOf()

    @SerializedName("favorite")
    var isFavorite = false

    private var attendanceCount = 0

    private var noAttendanceCount = 0

    //还可添加的图片数量, 不超过 totalPhotoLimit
    private var photoResourceRemainCount = 0

    @ExposeSkip
    var isChanged = false

    @DatabaseField(dataType = DataType.STRING)
    var publishedAt: String? = null

    @DatabaseField(dataType = DataType.STRING)
    var publishedTeacherName: String? = null

    @DatabaseField(dataType = DataType.STRING)
    var publishedTeacherId: String? = null

    @DatabaseField(dataType = DataType.STRING)
    var startedAt: String? = null

    var favCount = 0

    var commentCount = 0

    constructor() {}

    fun setPhotoResourceRemainCount(photoResourceRemainCount: Int) {
        this.photoResourceRemainCount = photoResourceRemainCount
    }

    /**
     * The value comes from the limit, not from the stored field. For example, 4 photos give 9 - 4
     * = 5. It becomes negative if photoResources holds more than totalPhotoLimit items.
     */
    fun getPhotoResourceRemainCount(): Int {
        return totalPhotoLimit - photoResources.size
    }

    fun setAttendanceCount(attendanceCount: Int) {
        this.attendanceCount = attendanceCount

    }

    /**
     * Counted from the attendance list on each call. For example, 5 entries with 3 attended give 3
     * here, and getNoAttendanceCount then gives 2.
     */
    fun getAttendanceCount(): Int {
        return clazzAttendances.filter { it.attended }.count()
    }

    fun setNoAttendanceCount(noAttendanceCount: Int) {
        this.noAttendanceCount = noAttendanceCount

    }

    fun getNoAttendanceCount(): Int {
        return clazzAttendances.size - getAttendanceCount()
    }

    /**
     * Shows 99 as "99", and any value of 100 or more as "99+". getCommentCountText uses the same
     * threshold.
     */
    fun getFavCountText(): String {
        return if (favCount >= 100) countOverDisplayLimit else favCount.toString()
    }

    fun getCommentCountText(): String {
        return if (commentCount >= 100) countOverDisplayLimit else commentCount.toString()
    }

    override fun getId(): String {
        return id
    }

    fun setId(id: String) {
        this.id = id
    }

    override val sourceId: String get() {
        return id
    }

    override val sourceType: String get() {
        return "ClazzroomRecord"
    }

    /**
     * Changes local state only. It does not check isFavorite first, so two calls add 2 to
     * favCount.
     */
    fun selfLiked() {
        isFavorite = true
        favCount += 1

    }

    /**
     * Removes every photo whose url equals the given resource's origin url. It builds a new list
     * and assigns it, so any earlier reference to the old list does not see the change.
     */
    fun deletePhoto(photo: IResource) {
        photoResources = photoResources.filter {
            it.url != photo.getOriginUrl()
        }.toMutableList()
        isChanged = true
    }

    /**
     * Fills attendance only when the list is empty, so entries that already exist are kept. Each
     * student becomes a new attended entry with a random id.
     */
    fun createLocalRecordAttendanceByStudents(students: List<StudentV2>) {
        if (clazzAttendances.isEmpty()) {
            clazzAttendances = students.map { ClazzAttendanceV2(it) }.toMutableList()
        }
    }

    /**
     * Updates every entry with a matching passport id, so duplicates all change. isChanged is set
     * whenever at least one entry matches, even if its state was already the same.
     */
    fun setPresentStateByPassportId(passportId: String, state: Boolean) {
        clazzAttendances.forEach {
            if (it.passportId == passportId) {
                it.attended = state
                isChanged = true
            }
        }
    }

    @ExposeSkip
    var isExpandableState = false

    fun getTeacherAvatarUrl() :String? {
        return getImage(teacherAvatarMap)
    }

    /**
     * Unlike deletePhoto, the clear and add methods change the lists in place and leave isChanged
     * as it is.
     */
    fun clearPhotos() {
        photoResources.clear()
    }

    fun clearVoice() {
        voiceResources.clear()
    }

    fun clearVideo() {
        videoResources.clear()
    }

    fun addPhoto(photo: PictureRes) {
        photoResources.add(photo)
    }

    fun addVoice(voice: VoiceRes) {
        voiceResources.add(voice)
    }

    fun addVideo(video: VideoRes) {
        videoResources.add(video)
    }

    companion object {

        /**
         * The maximum number of photos for a record, used by getPhotoResourceRemainCount.
         */
        const val totalPhotoLimit = 9

        const val countOverDisplayLimit = "99+"
    }

}
