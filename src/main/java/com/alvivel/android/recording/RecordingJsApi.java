/*
 * Exposes audio recording, playback and file export to a web page through a JS bridge. Each
 * handler registered on the web view parses a JSON request, delegates to a RecordingHandler, and
 * answers by calling back into JavaScript functions whose names the request supplies. Every reply
 * goes through sendResultToH5 or sendDataToJS, which post to the activity's UI thread. Recording,
 * replay and export finish asynchronously, so their replies arrive later from listener or RxJava
 * IO-thread callbacks. One RecordingHandler and one compression flag are shared across handlers,
 * and free() detaches everything so late callbacks send nothing.
 */
package com.alvivel.android.recording;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alvivel.android.frameworkbase.jsbridge.BridgeHandler;
import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.JsPermissionRequester;
import com.alvivel.android.frameworkbase.jsbridge.JsPermissionResultCallback;
import com.alvivel.android.recording.exception.InitializationException;
import com.alvivel.android.recording.exception.RecordPermissionDeniedException;
import com.alvivel.android.recording.util.RecordingUtil;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class RecordingJsApi {

    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name rather than
     * RecordingJsApi.
     */
    protected final String LOG_TAG = getClass().getSimpleName();

    /**
     * Used to post replies to the UI thread and, when it implements JsPermissionRequester, to ask
     * for permissions; nulled by free(), after which no reply can be posted.
     */
    protected Activity activity;
    protected IJsBridgeWebView webView;
    /**
     * One Gson instance serializes every reply map, including the int arrays of exported audio
     * segments.
     */
    protected Gson gson = new Gson();
    /**
     * Stays null when the host activity does not implement JsPermissionRequester; the authority
     * check then answers false without asking the user.
     */
    protected JsPermissionRequester permissionRequester;

    /**
     * Every handler reads this field at call time and checks it for null, so clearing it in free()
     * makes later requests fail with not_initialized.
     */
    public RecordingHandler recordingHandler;
    /**
     * Written by each start-record request from ifEncode and read later by the get-file export, so
     * the most recent start request decides AAC (true) or ADPCM (false) for any record exported
     * afterwards, whichever record that is; before any start request it is false.
     */
    protected boolean needHighCompression = false;

    /**
     * Names under which the JavaScript side invokes the native handlers.
     */
    protected static final String HANDLER_SOUNDRECORD_PREPARE = "soundRecordPrepare";
    protected static final String HANDLER_SOUNDRECORD_CHECKAUTHORITY = "soundRecordCheckAuthority";
    protected static final String HANDLER_SOUNDRECORD_STARTRECORD = "soundRecordStartRecord";
    protected static final String HANDLER_SOUNDRECORD_STOPRECORD = "soundRecordStopRecord";
    protected static final String HANDLER_SOUNDRECORD_STARTREPLAY = "soundRecordStartReplay";
    protected static final String HANDLER_SOUNDRECORD_STOPREPLAY = "soundRecordStopReplay";
    protected static final String HANDLER_SOUNDRECORD_DELETEAUDIOFILE = "soundRecordDeleteAudioFile";
    protected static final String HANDLER_SOUNDRECORD_GETAUDIOFILE = "soundRecordGetAudioFile";

    /**
     * JSON keys read from request payloads (callback names, duration, record id, encoding flag)
     * and written into reply maps.
     */
    protected static final String VERSION = "version";
    protected static final String AUTHORISED = "ifAuthorised";
    protected static final String FIXED_DURATION = "fixedDuration";
    protected static final String CALLBACK = "callBack";
    protected static final String ON_VOLUME = "onVolume";
    protected static final String ON_STOP = "onStop";
    protected static final String ON_ERROR = "onError";
    protected static final String NEED_HIGH_COMPRESSION = "ifEncode";
    protected static final String RECORD_ID = "recordId";
    protected static final String IF_SUCCESS = "ifSuccess";
    protected static final String RES_CODE = "code";
    protected static final String RES_MESSAGE = "message";

    /**
     * Keys of each exported audio segment reply.
     */
    protected static final String RES_AUDIOFILE = "audioFile";
    protected static final String RES_AUDIO_SEGMENT_TOTAL = "total";
    protected static final String RES_AUDIO_SEGMENT_INDEX = "index";

    /**
     * Handlers are registered inside initRecordingAPI before permissionRequester is set; this
     * works because the authority handler reads that field only when JavaScript calls it.
     */
    public RecordingJsApi(Activity activity, IJsBridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;

        initRecordingAPI(this.activity);

        if (activity instanceof JsPermissionRequester) {
            this.permissionRequester = (JsPermissionRequester) activity;
        } else {
            // Construction still succeeds without the interface; only the authority check changes
            // behavior.
            Log.e(LOG_TAG, activity.getClass().getCanonicalName() + " does NOT implement interface JsPermissionRequester");
        }
    }

    /**
     * Builds a handler with default parameters and, if the device rejects them, rebuilds from the
     * same builder with only the sample rate set to 44100, keeping the debug setting. The second
     * build is not checked again. JS handlers are registered last, once recordingHandler is
     * assigned.
     */
    protected void initRecordingAPI(final Context activity) {
        RecordingHandler.Builder builder = new RecordingHandler.Builder(activity.getApplicationContext())
                .debug(false);
        recordingHandler = builder.build();
        if (!recordingHandler.isCurrentParametersSupported()) {
            builder.sampleRate(44100);
            recordingHandler = builder.build();
        }
        registerRecordingAPIJsHandlers();
    }

    /**
     * Registers the eight bridge entry points, one per HANDLER_ constant; the methods below only
     * register and do nothing until JavaScript calls the name.
     */
    public void registerRecordingAPIJsHandlers() {
        prepareRecordingAPI();
        checkRecordingPermissionHandler();
        startRecordingHandler();
        stopRecordingHandler();
        startReplayHandler();
        stopReplayHandler();
        deleteAudioFileHandler();
        getRecordFileHandler();
    }

    //parameter
    //{"callBack":"cbTest1"}
    protected void prepareRecordingAPI() {
        // The bridge's own CallBackFunction is never used here or in the other handlers; replies
        // go to the JS function named by callBack instead.
        webView.registerHandler(HANDLER_SOUNDRECORD_PREPARE, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(HANDLER_SOUNDRECORD_PREPARE, data);
                String jsHandlerName = JsonUtil.getStringFromJson(data, CALLBACK);
                Map<String, Object> res = new HashMap<>();
                res.put(VERSION, RecordingHandler.getVersion());
                sendResultToH5(jsHandlerName, res);
            }

        });
    }

    //parameter
    //{"callBack":"cbTest1"}
    protected void checkRecordingPermissionHandler() {
        webView.registerHandler(HANDLER_SOUNDRECORD_CHECKAUTHORITY, new BridgeHandler() {

            @Override
            public void handler(final String data, CallBackFunction function) {
                // The tag is cut to 23 characters, the log-tag limit older Android releases
                // enforce, because this handler name is longer.
                Log.d(HANDLER_SOUNDRECORD_CHECKAUTHORITY.substring(0, 23), data);
                requestPermissionByHost(data);
            }

        });

    }

    /**
     * Answers the JS callback with ifAuthorised. Without a permission requester the answer is
     * false at once; otherwise the host decides what to ask for and the reply is sent when it
     * reports grant results. Nothing is sent when the request has no callBack name.
     */
    protected void requestPermissionByHost(final String data) {
        if (permissionRequester == null) {
            String jsHandlerName = JsonUtil.getStringFromJson(data, CALLBACK);
            if (null != jsHandlerName && jsHandlerName.length() > 0) {
                Map<String, Object> res = new HashMap<>();
                res.put(AUTHORISED, false);
                sendResultToH5(jsHandlerName, res);
            }
        } else {
            permissionRequester.onRequestPermission(new JsPermissionResultCallback() {
                @Override
                public void onPermissionRequestResult(int[] grantResults) {
                    String jsHandlerName = JsonUtil.getStringFromJson(data, CALLBACK);
                    if (null != jsHandlerName && jsHandlerName.length() > 0) {
                        // Granted only when no entry is PERMISSION_DENIED: results {GRANTED,
                        // DENIED} give false, and an empty grantResults array leaves this true.
                        boolean hasPermission = true;
                        for (int result : grantResults) {
                            if (PackageManager.PERMISSION_DENIED == result) {
                                hasPermission = false;
                                break;
                            }
                        }
                        Map<String, Object> res = new HashMap<>();
                        res.put(AUTHORISED, hasPermission);
                        sendResultToH5(jsHandlerName, res);
                    }
                }
            });
        }
    }

    //parameter
    //{"fixedDuration":2000,"callBack":"cbTest1","onVolume":"ovTest","onStop":"osTest","onError":"oeTest","ifEncode":false}
    protected void startRecordingHandler() {
        webView.registerHandler(HANDLER_SOUNDRECORD_STARTRECORD, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(HANDLER_SOUNDRECORD_STARTRECORD, data);
                // A missing, zero or negative fixedDuration falls back to 30000; fixedDuration
                // 2000 is passed to startRecord as 2000, fixedDuration 0 as 30000.
                Integer duration = JsonUtil.getIntFromJson(data, FIXED_DURATION);
                if (duration == null || duration <= 0) {
                    duration = 30000;
                }
                final String jsHandlerName = JsonUtil.getStringFromJson(data, CALLBACK);
                final String volumeHandlerName = JsonUtil.getStringFromJson(data, ON_VOLUME);
                final String stopHandlerName = JsonUtil.getStringFromJson(data, ON_STOP);
                // Stored on the instance, not per record; see the field.
                needHighCompression = JsonUtil.getBooleanFromJson(data, NEED_HIGH_COMPRESSION);
                final String errorHandlerName = JsonUtil.getStringFromJson(data, ON_ERROR);
                // Errors from this handler use code -110; the other handlers report different
                // codes, so JavaScript can tell which operation failed.
                if (recordingHandler == null) {
                    Map<String, Object> res = new HashMap<>();
                    res.put(RES_CODE, -110);
                    res.put(RES_MESSAGE, "not_initialized");
                    sendResultToH5(errorHandlerName, res);
                    return;
                }

                // Replies are split by event: callBack gets the record id when recording starts,
                // onStop when it succeeds, onError on failure, and onVolume receives level
                // updates.
                recordingHandler.startRecord(duration, new RawAudioRecorder.AudioRecordListener() {
                    @Override
                    public void onRecordStart(String filePath) {
                        // The listener may fire after free() has nulled recordingHandler; the
                        // event is then dropped because no record id can be looked up.
                        if (recordingHandler == null) {
                            return;
                        }
                        Map<String, Object> res = new HashMap<>();
                        // queryUUIDByFilePath turns the recorder's file path into the record id
                        // that JavaScript later passes as recordId to stop, replay, delete and
                        // export.
                        res.put(RECORD_ID, recordingHandler.queryUUIDByFilePath(filePath));
                        sendResultToH5(jsHandlerName, res);
                    }

                    @Override
                    public void onRecordSuccess(String filePath) {
                        if (recordingHandler == null) {
                            return;
                        }
                        Map<String, Object> res = new HashMap<>();
                        res.put(RECORD_ID, recordingHandler.queryUUIDByFilePath(filePath));
                        sendResultToH5(stopHandlerName, res);
                    }

                    @Override
                    public void onRecordFail(Throwable err) {
                        err.printStackTrace();
                        if (recordingHandler == null) {
                            return;
                        }
                        Map<String, Object> res = new HashMap<>();
                        res.put(RES_CODE, -110);
                        // The exception type selects the message; an IOException from the
                        // recorder, for example, is sent as {code:-110, message:io_failed}, and
                        // any type not listed becomes unknown.
                        if (err instanceof InitializationException) {
                            res.put(RES_MESSAGE, "initialization_failed");
                        } else if (err instanceof RecordPermissionDeniedException) {
                            res.put(RES_MESSAGE, "no_record_permission");
                        } else if (err instanceof IllegalStateException) {
                            res.put(RES_MESSAGE, "illegal_state");
                        } else if (err instanceof IOException) {
                            res.put(RES_MESSAGE, "io_failed");
                        } else {
                            res.put(RES_MESSAGE, "unknown");
                        }
                        sendResultToH5(errorHandlerName, res);
                    }

                    @Override
                    public void onRecordProgress(float progress) {
                    }

                    @Override
                    public void onRecordVolume(float volume, float peak) {
                        // Sends the volume as a bare number string, not JSON, and drops the peak
                        // value; nothing is sent when onVolume was omitted.
                        sendDataToJS(volumeHandlerName, String.valueOf(volume));
                    }
                });
            }

        });
    }

    //parameter
    //{"callBack":"cbTest1","onError":"oeTest","recordId":"1524026207"}
    protected void stopRecordingHandler() {
        webView.registerHandler(HANDLER_SOUNDRECORD_STOPRECORD, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(HANDLER_SOUNDRECORD_STOPRECORD, data);
                String jsHandlerName = JsonUtil.getStringFromJson(data, CALLBACK);
                String recordUUID = JsonUtil.getStringFromJson(data, RECORD_ID);
                final String errorHandlerName = JsonUtil.getStringFromJson(data, ON_ERROR);

                if (recordingHandler == null) {
                    Map<String, Object> res = new HashMap<>();
                    res.put(RES_CODE, -111);
                    res.put(RES_MESSAGE, "not_initialized");
                    sendResultToH5(errorHandlerName, res);
                    return;
                }

                Map<String, Object> res = new HashMap<>();
                // ifSuccess true only means stopRecord returned without throwing.
                try {
                    recordingHandler.stopRecord(recordUUID);
                    res.put(IF_SUCCESS, true);
                    sendResultToH5(jsHandlerName, res);
                } catch (Exception e) {
                    e.printStackTrace();
                    res.put(RES_CODE, -111);
                    // Only IllegalStateException is told apart; anything else thrown by stopRecord
                    // is reported as unknown with code -111.
                    if (e instanceof IllegalStateException) {
                        res.put(RES_MESSAGE, "illegal_state");
                    } else {
                        res.put(RES_MESSAGE, "unknown");
                    }
                    sendResultToH5(errorHandlerName, res);
                }
            }
        });

    }

    //parameter
    //{"callBack":"cbTest1","onStop":"onStopTest","recordId":"1524026207"}
    protected void startReplayHandler() {
        webView.registerHandler(HANDLER_SOUNDRECORD_STARTREPLAY, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(HANDLER_SOUNDRECORD_STARTREPLAY, data);
                String jsHandlerName = JsonUtil.getStringFromJson(data, CALLBACK);
                final String stopHandlerName = JsonUtil.getStringFromJson(data, ON_STOP);
                final String recordUUID = JsonUtil.getStringFromJson(data, RECORD_ID);
                final String errorHandlerName = JsonUtil.getStringFromJson(data, ON_ERROR);

                if (recordingHandler == null) {
                    Map<String, Object> res = new HashMap<>();
                    res.put(RES_CODE, -120);
                    res.put(RES_MESSAGE, "not_initialized");
                    sendResultToH5(errorHandlerName, res);
                    return;
                }

                // The record id is checked first: an id the handler cannot map to a non-empty path
                // is rejected as invalid_record_id, and no playback is attempted.
                String filePath = recordingHandler.queryFilePathByUUID(recordUUID);
                if (filePath == null || filePath.length() <= 0) {
                    Map<String, Object> res = new HashMap<>();
                    res.put(RES_CODE, -120);
                    res.put(RES_MESSAGE, "invalid_record_id");
                    sendResultToH5(errorHandlerName, res);
                    return;
                }

                // Playback outcomes arrive later: completion goes to onStop with ifSuccess true,
                // failures to onError with code -120; start, progress and volume events are
                // ignored.
                recordingHandler.startReplay(recordUUID, new RawAudioPlayer.AudioPlayerListener() {
                    @Override
                    public void onPlayerStart() {
                    }

                    @Override
                    public void onPlayerComplete() {
                        Map<String, Object> res = new HashMap<>();
                        res.put(IF_SUCCESS, true);
                        sendResultToH5(stopHandlerName, res);
                    }

                    @Override
                    public void onPlayerProgress(float progress) {
                    }

                    @Override
                    public void onPlayerFail(Throwable err) {
                        err.printStackTrace();
                        Map<String, Object> res = new HashMap<>();
                        res.put(RES_CODE, -120);
                        if (err instanceof IOException) {
                            res.put(RES_MESSAGE, "io_failed");
                        } else if (err instanceof InitializationException) {
                            res.put(RES_MESSAGE, "initialization_failed");
                        } else {
                            res.put(RES_MESSAGE, "unknown");
                        }
                        sendResultToH5(errorHandlerName, res);
                    }

                    @Override
                    public void onPlayerVolume(float volume, float peak) {
                    }
                });

                // Sent right after startReplay returns, so it confirms the request was accepted,
                // not that playback finished.
                Map<String, Object> res = new HashMap<>();
                res.put(IF_SUCCESS, true);
                sendResultToH5(jsHandlerName, res);
            }
        });
    }

    //parameter
    //{"callBack":"cbTest1","onError":"oeTest1","recordId":"1524026207"}
    protected void stopReplayHandler() {
        webView.registerHandler(HANDLER_SOUNDRECORD_STOPREPLAY, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(HANDLER_SOUNDRECORD_STOPREPLAY, data);
                String handlerName = JsonUtil.getStringFromJson(data, CALLBACK);
                String recordUUID = JsonUtil.getStringFromJson(data, RECORD_ID);
                final String errorHandlerName = JsonUtil.getStringFromJson(data, ON_ERROR);
                // One map serves both the error and the success reply; an exception returns before
                // ifSuccess is added, so the two never mix.
                Map<String, Object> res = new HashMap<>();


                if (recordingHandler == null) {
                    res.put(RES_CODE, -121);
                    res.put(RES_MESSAGE, "not_initialized");
                    sendResultToH5(errorHandlerName, res);
                    return;
                }
                try {
                    // Every exception is reported as unknown with code -121.
                    recordingHandler.stopReplay(recordUUID);
                } catch (Exception e) {
                    e.printStackTrace();
                    res.put(RES_CODE, -121);
                    res.put(RES_MESSAGE, "unknown");
                    sendResultToH5(errorHandlerName, res);
                    return;
                }

                res.put(IF_SUCCESS, true);
                sendResultToH5(handlerName, res);
            }

        });
    }

    //parameter
    //{"callBack":"cbTest1","onError":"oeTest2","recordId":"1524026207"}
    protected void deleteAudioFileHandler() {
        webView.registerHandler(HANDLER_SOUNDRECORD_DELETEAUDIOFILE, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(HANDLER_SOUNDRECORD_DELETEAUDIOFILE.substring(0, 23), data);
                String handlerName = JsonUtil.getStringFromJson(data, CALLBACK);
                String recordUUID = JsonUtil.getStringFromJson(data, RECORD_ID);
                final String errorHandlerName = JsonUtil.getStringFromJson(data, ON_ERROR);
                Map<String, Object> res = new HashMap<>();

                if (recordingHandler == null) {
                    res.put(RES_CODE, -131);
                    res.put(RES_MESSAGE, "not_initialized");
                    sendResultToH5(errorHandlerName, res);
                    return;
                }

                // Unlike replay and export, the id is not looked up beforehand, so
                // RecordingHandler decides what an unknown id does.
                try {
                    recordingHandler.deleteFileByUUID(recordUUID);
                    res.put(IF_SUCCESS, true);
                    sendResultToH5(handlerName, res);
                } catch (Exception e) {
                    e.printStackTrace();
                    res.put(RES_CODE, -131);
                    // IOException becomes io_failed, any other exception unknown, both with code
                    // -131.
                    if (e instanceof IOException) {
                        res.put(RES_MESSAGE, "io_failed");
                    } else {
                        res.put(RES_MESSAGE, "unknown");
                    }
                    sendResultToH5(errorHandlerName, res);
                }
            }

        });
    }

    //parameter
    //{"callBack":"cbTest1","onError":"oeTest","recordId":"1524026207"}
    protected void getRecordFileHandler() {
        webView.registerHandler(HANDLER_SOUNDRECORD_GETAUDIOFILE, new BridgeHandler() {

            @Override
            public void handler(final String data, CallBackFunction function) {
                Log.e(HANDLER_SOUNDRECORD_GETAUDIOFILE, "data: " + data);
                final String errorHandlerName = JsonUtil.getStringFromJson(data, ON_ERROR);
                final String recordUUID = JsonUtil.getStringFromJson(data, RECORD_ID);

                if (recordingHandler == null) {
                    Map<String, Object> res = new HashMap<>();
                    res.put(RES_CODE, -130);
                    res.put(RES_MESSAGE, "not_initialized");
                    sendResultToH5(errorHandlerName, res);
                    return;
                }
                // Same id check as replay, with code -130.
                String filePath = recordingHandler.queryFilePathByUUID(recordUUID);

                if (filePath == null || filePath.length() <= 0) {
                    Map<String, Object> res = new HashMap<>();
                    res.put(RES_CODE, -130);
                    res.put(RES_MESSAGE, "invalid_record_id");
                    sendResultToH5(errorHandlerName, res);
                    return;
                }

                // Encoding runs on an RxJava IO thread; with no observeOn, onNext and onError run
                // there too, so reading the file stays off the UI thread while each reply is
                // posted back through sendResultToH5.
                Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        // needHighCompression is read when the callable runs, not when the request
                        // arrived; the returned string is the path of the encoded file.
                        return needHighCompression ? recordingHandler.getEncodedAACByUUID(recordUUID)
                                : recordingHandler.getEncodedADPCMByUUID(recordUUID);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(String filePath) {
                                // A missing callBack name means segments are still read but every
                                // reply is dropped.
                                String jsHandlerName = JsonUtil.getStringFromJson(data, CALLBACK);
                                // A null or empty path, a missing file or an empty file all become
                                // io_failed with code -130 before any segment is sent.
                                if (filePath == null || filePath.length() <= 0) {
                                    handleGetFileIOException(errorHandlerName);
                                    return;
                                }
                                File file = new File(filePath);
                                if (!file.exists() || file.length() == 0) {
                                    handleGetFileIOException(errorHandlerName);
                                    return;
                                }

                                FileInputStream fis = null;
                                try {
                                    fis = new FileInputStream(file);
                                    long fLen = file.length();
                                    // Ceiling of fLen / 16384, because dividing by 1024 and then
                                    // by 16 in integers equals dividing by 16384. For a 40000-byte
                                    // file, 40000 / 16384 is 2 with remainder 7232, so
                                    // segmentCount is 3: two 16384-byte segments and one of 7232.
                                    long segmentCount = fLen / 1024 / 16 + ((fLen % (1024 * 16)) > 0 ? 1 : 0);
                                    byte[] buf = new byte[1024 * 16];
                                    int bufLen;
                                    int index = 0;
                                    Log.e(HANDLER_SOUNDRECORD_GETAUDIOFILE, "segmentCount " + segmentCount);
                                    // Each read becomes one segment with index counting up from 0;
                                    // the loop ends when read returns -1 at end of file.
                                    while ((bufLen = fis.read(buf)) > 0) {
                                        // A short final chunk is trimmed with Arrays.copyOf so
                                        // bytes left in buf by the previous read are not converted
                                        // and sent.
                                        int[] uint_audio = bufLen == 16 * 1024 ? RecordingUtil.byteToUnsigned(buf)
                                                : RecordingUtil.byteToUnsigned(Arrays.copyOf(buf, bufLen));

                                        // LinkedHashMap keeps the JSON keys in the order total,
                                        // index, audioFile. Each segment is a separate call to the
                                        // same callBack, so JavaScript must collect them by index
                                        // until it has total of them.
                                        Map<String, Object> res = new LinkedHashMap<>();
                                        res.put(RES_AUDIO_SEGMENT_TOTAL, segmentCount);
                                        res.put(RES_AUDIO_SEGMENT_INDEX, index++);
                                        res.put(RES_AUDIOFILE, uint_audio);
                                        Log.e(HANDLER_SOUNDRECORD_GETAUDIOFILE, "sending " + (index - 1) + " segment, size: " + uint_audio.length);

                                        sendResultToH5(jsHandlerName, res);
                                    }
                                    Log.e(HANDLER_SOUNDRECORD_GETAUDIOFILE, "end of file");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    handleGetFileIOException(errorHandlerName);
                                } finally {
                                    // The stream is closed whether reading finished or failed; a
                                    // failure to close is only logged.
                                    if (fis != null) {
                                        try {
                                            fis.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                Map<String, Object> res = new HashMap<>();
                                if (e instanceof IllegalArgumentException) {
                                    res.put(RES_MESSAGE, "not_supported");
                                } else if (e instanceof IOException) {
                                    res.put(RES_MESSAGE, "io_failed");
                                } else {
                                    res.put(RES_MESSAGE, "unknown");
                                }
                                sendResultToH5(errorHandlerName, res);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
    }

    /**
     * Shared io_failed reply for export failures found after encoding, always with code -130.
     */
    protected void handleGetFileIOException(String errorHandlerName) {
        Map<String, Object> res = new HashMap<>();
        res.put(RES_CODE, -130);
        res.put(RES_MESSAGE, "io_failed");
        sendResultToH5(errorHandlerName, res);
    }

    // "{\"code\":-110,\"message\":\"unknown\"}"
    protected void sendResultToH5(final String jsHandlerName, Map<String, Object> res) {
        if (null != jsHandlerName && jsHandlerName.length() > 0) {
            if (res == null) {
                res = new HashMap<>();
            }
            final Map<String, Object> resultMap = res;
            final Activity host = activity;
            if (host != null) {
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("sendResultToH5", "jsHandlerName:" + jsHandlerName + "  data:" + gson.toJson(resultMap));
                        if (webView == null) {
                            return;
                        }
                        // The bridge's answer to this call is ignored.
                        webView.callHandler(jsHandlerName, gson.toJson(resultMap), new CallBackFunction() {

                            @Override
                            public void onCallBack(String data) {
                            }

                        });
                    }
                });
            }
        }
    }

    //传数据给 JS
    protected void sendDataToJS(final String jsHandlerName, final String data) {
        if (null != jsHandlerName && jsHandlerName.length() > 0) {
            final Activity host = activity;
            if (host != null) {
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("sendDataToJS", "jsHandlerName:" + jsHandlerName + "  data:" + data);
                        if (webView == null) {
                            return;
                        }
                        webView.callHandler(jsHandlerName, data, new CallBackFunction() {

                            @Override
                            public void onCallBack(String data) {
                            }

                        });
                    }
                });
            }
        }
    }

    /**
     * Requests that still reach the registered handlers find recordingHandler null, and their
     * not_initialized replies are dropped because activity is null; replies from pending recorder,
     * player or export callbacks are dropped the same way.
     */
    public void free() {
        activity = null;
        webView = null;
        if (recordingHandler != null) {
            // The handler is freed before the field is cleared; a repeated free() call skips this
            // block.
            recordingHandler.free();
            recordingHandler = null;
        }
        permissionRequester = null;
    }
}
