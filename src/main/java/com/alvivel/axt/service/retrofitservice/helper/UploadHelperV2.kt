/*
 * Uploads voice recordings and icon images, and reads the server time, all as RxJava Observables.
 * Voice uploads first trade the saved access token for a transient "upload-service" token and then
 * go through helper. Icon uploads compress the image with Luban, then go through activeHelper:
 * with an empty token when hasVersion is true, or with a freshly fetched token otherwise. syncTime
 * reads helper2's response meta and falls back to the device clock.
 */
package com.alvivel.axt.service.retrofitservice.helper

import android.text.TextUtils
import com.alvivel.android.alo7jwt.JWTHandler
import com.alvivel.android.alo7jwt.util.JWTUtil
import com.alvivel.android.library.model.BaseJsonResponse
import com.alvivel.axt.AxtApplication
import com.alvivel.axt.teacher.model.UploadFileResponse
import com.alvivel.axt.teacher.model.VoiceResourceV2
import com.alvivel.axt.utils.AxtConfigUtil
import com.alvivel.axt.utils.AxtDateTimeUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import org.joda.time.DateTime
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.Locale

class UploadHelperV2 : AxtBaseHelper() {
    val helper = UploadBaseHelper()
    val helper2 = UploadBaseHelperRefactorV2()

    companion object {
        @JvmStatic
        fun getInstance(): UploadHelperV2 = BaseHelper.getInstance<UploadHelperV2>()
    }

    /**
     * Read again on every access, so a config change between calls switches which helper later
     * uploads use.
     */
    private val hasVersion: Boolean
        get() = AxtConfigUtil.hasV5()

    // V5 configurations upload through helper2, others through helper
    private val activeHelper: IUploadHelper
        get() = (if (hasVersion) helper2 else helper) as IUploadHelper

    private fun fetchUploadAccessToken(): Observable<String> {
        // Exchanges the saved token for a transient one, then map pulls the plain token string out
        // of the returned object.
        val jwtToken = JWTHandler.getTransientAccessToken("upload-service", JWTUtil.getSavedAccessToken())
        return jwtToken.map { jsonApiObject -> JWTUtil.extractAccessToken(jsonApiObject) }
    }

    private fun uploadVoiceV2(resources: List<VoiceResourceV2>, accessToken: String): Observable<List<VoiceResourceV2>> {
        // zip over an empty source list completes without emitting, so an empty input is returned
        // directly to still yield one (empty) list.
        if (resources.isEmpty()) {
            return Observable.just<List<VoiceResourceV2>>(resources)
        }

        val observables = resources.map { resource ->
            helper.uploadVoiceV2(resource.getLocalPath(), resource.wrappedMeta, accessToken)
        }

        // zip waits for one result from each upload and keeps the input order, so 3 resources give
        // one list of 3; any failed upload fails the whole result.
        return Observable.zip(observables) { returnResources ->
            val finalResources = ArrayList<VoiceResourceV2>()
            for (returnResource in returnResources) {
                finalResources.add(returnResource as VoiceResourceV2)
            }
            finalResources
        }
    }

    /**
     * 上传语音
     *
     *
     * 映射关系 Voice： path ：path  wrappedMeta ：meta
     */
    fun uploadVoiceResource(voices: List<VoiceResourceV2>): Observable<List<VoiceResourceV2>> {
        // One token is fetched and shared by every upload in the list.
        return fetchUploadAccessToken().flatMap { accessToken -> uploadVoiceV2(voices, accessToken) }
    }

    /**
     * 上传单个语音
     *
     * @param path 语音路径
     * @param map 语音的Meta信息
     */
    fun uploadVoice(path: String, map: Map<String, String>): Observable<VoiceResourceV2> {
        return fetchUploadAccessToken().flatMap { accessToken ->
            helper.uploadVoiceV2(path, map, accessToken)
        }
    }

    private fun uploadRawIconResource(filePath: String): Observable<UploadFileResponse> {
        return if(hasVersion) {
            // No token is fetched on this path; an empty string is passed instead.
            activeHelper.uploadIconV2(filePath, "")
        }else {
            fetchUploadAccessToken().flatMap { accessToken -> activeHelper.uploadIconV2(filePath, accessToken) }
        }
    }

    fun uploadIconResource(imagePath: String): Observable<UploadFileResponse> {
        // Captured so the compress listener callbacks below can push into this stream.
        lateinit var emitter: ObservableEmitter<String>
        val observable = Observable.create<String> {
            emitter = it
            // The filter keeps empty paths and GIFs out of compression, and ignoreBy(100) leaves
            // files under that size threshold as they are.
            Luban.with(AxtApplication.getContext()).load(imagePath).ignoreBy(100).filter { path ->
                (!TextUtils.isEmpty(path)
                        && !(path.lowercase(Locale.getDefault()).endsWith(".gif")))
            }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {

                    }

                    override fun onSuccess(file: File) {
                        emitter.onNext(file.path)
                        emitter.onComplete()
                    }

                    // A compression failure falls back to uploading the original image instead of
                    // failing the stream.
                    override fun onError(e: Throwable) {
                        emitter.onNext(imagePath)
                        emitter.onComplete()
                    }

                }).launch()
        }

        // Each upload is subscribed on the io scheduler.
        return observable.flatMap { filePath ->
            uploadRawIconResource(filePath).subscribeOn(Schedulers.io())
        }
    }

    fun syncTime(): Observable<DateTime> {
        return helper2.syncTime().map{baseJsonResponse->
            var dateTime: DateTime? = null
            try {
                // If the "time" entry is missing or not a String, the safe cast passes null on.
                val value1 = BaseJsonResponse.retrieveValueFromMeta<Any?>(baseJsonResponse, "time")
                dateTime = AxtDateTimeUtils.getDateByISO8601Format(value1 as? String)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Uses the device clock when parsing gave null or any step threw.
            dateTime ?: DateTime.now()
        }
    }
}
