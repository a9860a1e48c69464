/*
 * Uploads the local media of instant-messaging file and video messages to S3, two requests per
 * file: the app API is asked for upload metadata for one file name, then the file is posted as
 * multipart to what S3UploadUtils.postResource builds from that metadata. Files go one at a time:
 * an Iterator is handed through nested callbacks, and the next upload starts only from the
 * previous one's completion callback. For images the thumbnail is compressed with Luban and
 * uploaded, then the original follows. For videos a compressed file is made, a thumbnail frame is
 * saved, and thumbnail then video are uploaded. Outcomes reach the caller through UploadListener.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import android.graphics.Bitmap;
import android.util.Log;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.IOUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AXT;
import com.alvivel.axt.im.util.CompressVideoUtil;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.service.retrofitservice.model.Meta;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.alvivel.axt.service.retrofitservice.retrofit.AxtApiService;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;
import com.alvivel.axt.service.retrofitservice.retrofit.S3ApiService;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtImageUtil;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.ImageUtil;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.messages.AVIMFileMessage;
import com.avos.avoscloud.im.v2.messages.AVIMVideoMessage;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class S3UploadHelper extends BaseHelper<S3ApiService> {

	/**
	 * Some paths deliver these through AXT.runOnUiThread and others call them directly on the
	 * thread that delivered the result.
	 */
	public interface UploadListener {
		void uploadSuccess();

		void uploadFailure(HelperError helperError);

		void uploadProgress(int process);
	}

	public static final Logger LOGGER = LoggerFactory
			.getLogger(S3UploadHelper.class);

	private static final String UPLOAD_PARAM_FILE_NAMES = "file_names";

	/**
	 * Static, so every helper shares one S3 service, created on the first getApiService call.
	 */
	private static S3ApiService s3ApiService;
	private static Retrofit s3Retrofit = RetrofitManager.getS3Retrofit();
	/**
	 * Both Retrofit instances come from RetrofitManager when the class loads; axtApiService asks
	 * the app API for upload metadata, while the S3 service posts the file itself.
	 */
	private static Retrofit axtRetroFit = RetrofitManager.getAxtRetroFit();
	private static AxtApiService axtApiService = axtRetroFit
			.create(AxtApiService.class);

	@Override
	protected S3ApiService getApiService() {
		return s3ApiService == null ? (s3ApiService = s3Retrofit
				.create(S3ApiService.class)) : s3ApiService;
	}

	@Override
	protected S3ApiService getHttpsApiService() {
		return super.getHttpsApiService();
	}

	/**
	 * 重新上传单条消息的资源：视频消息先压缩再上传，其他消息上传缩略图和原图
	 */
	public void uploadResourceForSingleMessage(AVIMTypedMessage message,
	                                           final UploadListener listener) {
		if (message instanceof AVIMVideoMessage) {
			uploadVideo((AVIMVideoMessage) message, listener);
		} else {
			// The thumbnail is added before the original so it is uploaded first; a null resource
			// is just left out.
			List<S3Resource> resources = Lists.newArrayList();
			S3Resource thumb = S3UploadUtils.getS3ThumbFromMessage(message);
			S3Resource origin = S3UploadUtils.getS3OriginFromMessage(message);
			if (thumb != null) {
				resources.add(thumb);
			}
			if (origin != null) {
				resources.add(origin);
			}
			uploadResourceForSingleMessage(resources, listener);
		}
	}

	/**
	 * An empty list starts nothing and makes no listener call.
	 */
	private void uploadResourceForSingleMessage(List<S3Resource> resources, final UploadListener listener) {
		if (CollectionUtils.isNotEmpty(resources)) {
			uploadResources(resources.iterator(), listener);
		}
	}

	/**
	 * Uploads one resource per call and recurses from the completion callback, so resources go
	 * strictly one after another; the iterator must have a next element. Success is reported once,
	 * after the last resource, while a failure at any step gives one uploadFailure and leaves
	 * later resources unsent.
	 */
	private void uploadResources(final Iterator<S3Resource> iterator, final UploadListener listener) {
		final S3Resource resource = iterator.next();

		UploadHelper uploadHelper = new UploadHelper();

		uploadHelper.sendRequest(axtApiService.getS3UploadUrls(ImmutableMap.of(
				UPLOAD_PARAM_FILE_NAMES, ImmutableList.of(resource.getFileName()))),
				new HelperInnerCallback<List<Meta>>() {
					@Override
					public void call(List<Meta> metaList) {
						// One file name was requested, so the first Meta belongs to this resource.
						// needSuccCallback is false so no per-resource success is sent, and the
						// null failure runnable means a failed post ends the chain.
						uploadResource(metaList.get(0), resource, false, listener, new Runnable() {
							@Override
							public void run() {
								if (iterator.hasNext()) {
									uploadResources(iterator, listener);
									LOGGER.info("UPLOAD - Has next resource to upload.");
								} else {
									// 上传成功
									AXT.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											LOGGER.info("UPLOAD - Upload success finish.");
											listener.uploadSuccess();
										}
									});
								}
							}
						}, null);
					}
				},
				new HelperInnerCallback<HelperError>() {
					@Override
					public void call(HelperError helperError) {
						LOGGER.info("UPLOAD - Upload failed.");
						listener.uploadFailure(helperError);
					}
				}, true);
	}

	/**
	 * Each image reports its own outcome and the chain moves on after failures too: three messages
	 * that all upload give three uploadSuccess calls, and a failure on the second still lets the
	 * third be tried.
	 */
	public void uploadResources(List<AVIMFileMessage> messages, final UploadListener listener) {
		if (CollectionUtils.isNotEmpty(messages)) {
			uploadImage(messages.iterator(), listener);
			LOGGER.info("Begin to upload images, message count: " + messages.size());
		}
	}

	/**
	 * After compression the resource's local path points at the compressed copy, so that copy is
	 * what gets uploaded. A compression error reports failure and continues with the next message.
	 */
	private void compressPic(final boolean hasOrigin, final UploadListener listener, final S3Resource currentRes,
	                         final S3Resource origin, final Iterator<AVIMFileMessage> iterator) {
		//luban 压缩
		Luban.get(AxtApplication.getContext())
				.load(new File(currentRes.getLocalPath()))
				.putGear(3)
				.setCompressListener(new OnCompressListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(File file) {
						currentRes.setLocalPath(file.getPath());
						uploadAfterCompress(hasOrigin, listener, currentRes, origin, iterator);
					}

					@Override
					public void onError(Throwable e) {
						listener.uploadFailure(new HelperError<>(null));
						if (iterator.hasNext()) {
							uploadImage(iterator, listener);
							LOGGER.info("UPLOAD - Has next image to upload.");
						}
					}
				}).launch();
	}

	/**
	 * Takes the next message, so the iterator must have one. The original is uploaded only when it
	 * exists and has a non-blank local path.
	 */
	private void uploadImage(final Iterator<AVIMFileMessage> iterator, final UploadListener listener) {
		final AVIMFileMessage message = iterator.next();
		final S3Resource currentRes = S3UploadUtils.getS3ThumbFromMessage(message);
		final S3Resource origin = S3UploadUtils.getS3OriginFromMessage(message);
		compressPic(origin != null && StringUtils.isNotBlank(origin.getLocalPath()), listener, currentRes, origin, iterator);
	}


	/**
	 * Reuses an already compressed file when its path is set and the file exists; otherwise the
	 * original is compressed first. If the message has no video resource, nothing is uploaded and
	 * the listener is not called.
	 */
	private void uploadVideo(final AVIMVideoMessage videoMessage, final UploadListener listener) {
		S3Resource videoRes = IMMessageUtils.getVideoResource(videoMessage);
		if (videoRes != null) {
			final String compressVideoPath = videoRes.getLocalPath();
			String originVideoPath = videoRes.getLocalPathOrigin();
			if (!StringUtils.isEmpty(compressVideoPath) && new File(compressVideoPath).exists()) {
				uploadCompressedVideo(videoMessage, compressVideoPath, listener);
			} else {
				File file = new File(originVideoPath);
				if (file.exists() && IOUtil.makedirs(AxtApplication.getCompressedVideoPath())) {
					// Example: an original named clip.mp4 is written to compressed_clip.mp4 inside
					// the compressed-video directory, which had to exist or be created above.
					final String comPath = AxtApplication.getCompressedVideoPath() + File.separator + "compressed_" + file.getName();
					Log.d("start compress", originVideoPath);
					CompressVideoUtil.compressVideo(originVideoPath, comPath, new CompressVideoUtil.CompressVideoListener() {
						@Override
						public void success(String path) {
							Log.d("compressed success", comPath);
							// The path reported by the compressor is uploaded, not comPath.
							uploadCompressedVideo(videoMessage, path, listener);
						}

						@Override
						public void failure() {
							listener.uploadFailure(new HelperError<>(null));
						}
					});
				} else {
					// Reached when the original file is missing or the directory could not be
					// made.
					listener.uploadFailure(new HelperError<>(null));
				}
			}
		}
	}

	/**
	 * Grabs a thumbnail frame from the compressed video and saves it as a file, updates the video
	 * resource's path, duration and size, and writes both resources plus the thumbnail's width and
	 * height into the message. Thumbnail and video then go through the sequential resource chain,
	 * which reports one success at the end.
	 */
	private void uploadCompressedVideo(AVIMVideoMessage videoMessage, String compressedPath, UploadListener listener) {
		S3Resource videoRes = IMMessageUtils.getVideoResource(videoMessage);
		int[] videoSize = CompressVideoUtil.getLocalVideoInfo(compressedPath);
		Bitmap bitmap = ImageUtil.getVideoThumbnail(compressedPath);
		// Without a thumbnail nothing is uploaded.
		if (bitmap == null) {
			listener.uploadFailure(new HelperError<>(null));
			return;
		}
		File file = AxtImageUtil.saveBitmapLocal(bitmap);
		S3Resource thumb = new S3Resource();
		thumb.setType(1);
		thumb.setLocalPath(file.getAbsolutePath());
		thumb.setFileExtension(AxtStringUtils.getFileExtention(file.getPath()));

		videoRes.setLocalPath(compressedPath);
		// Index 2 of the info array goes to the duration formatter and index 3 is stored as the
		// file size.
		videoRes.setDuration(AxtDateTimeUtils.getVideoTimeFormat(videoSize[2]));
		videoRes.setFileSize(videoSize[3]);
		IMMessageUtils.setResourceForVideo(videoMessage, videoRes, thumb);
		IMMessageUtils.setImageWidthAndHeight(videoMessage, bitmap.getWidth(), bitmap.getHeight());
		List tempRes = Lists.newArrayList();
		tempRes.add(thumb);
		tempRes.add(videoRes);
		uploadResources(tempRes.iterator(), listener);
	}

	/**
	 * Handles one image in up to two request pairs: metadata and post for the compressed
	 * thumbnail, then, when there is an original, metadata and post for it. Every ending, success
	 * or failure at any step, moves to the next message if one remains, which keeps the chain
	 * going. The same UploadHelper sends both metadata requests.
	 */
	private void uploadAfterCompress(final boolean hasOrigin, final UploadListener listener, final S3Resource currentRes,
	                                 final S3Resource origin, final Iterator<AVIMFileMessage> iterator) {
		final UploadHelper uploadHelper = new UploadHelper();
		uploadHelper.sendRequest(axtApiService.getS3UploadUrls(ImmutableMap.of(
				UPLOAD_PARAM_FILE_NAMES, ImmutableList.of(currentRes.getFileName()))), new HelperInnerCallback<List<Meta>>() {
			@Override
			public void call(List<Meta> metaList) {
				// No success is reported for the thumbnail alone, so each image reports success
				// only once.
				uploadResource(metaList.get(0), currentRes, false, listener, new Runnable() {
					@Override
					public void run() {
						if (hasOrigin) {
							uploadHelper.sendRequest(axtApiService.getS3UploadUrls(ImmutableMap.of(
									UPLOAD_PARAM_FILE_NAMES, ImmutableList.of(origin.getFileName()))), new HelperInnerCallback<List<Meta>>() {
								@Override
								public void call(List<Meta> metaList) {
									// This overload reports success itself; both continuations
									// move to the next image.
									uploadResource(metaList.get(0), origin, listener, new Runnable() {
										@Override
										public void run() {
											if (iterator.hasNext()) {
												uploadImage(iterator, listener);
												LOGGER.info("UPLOAD - Has next image to upload.");
											}
										}
									}, new Runnable() {
										@Override
										public void run() {
											if (iterator.hasNext()) {
												uploadImage(iterator, listener);
												LOGGER.info("UPLOAD - Has next image to upload.");
											}
										}
									});
								}
							}, new HelperInnerCallback<HelperError>() {
								@Override
								public void call(final HelperError helperError) {
									LOGGER.info("UPLOAD - Upload Failure");
									AXT.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											listener.uploadFailure(helperError);
										}
									});
									if (iterator.hasNext()) {
										uploadImage(iterator, listener);
										LOGGER.info("UPLOAD - Has next image to upload.");
									}
								}
							}, true);
						} else {
							// Without an original, the thumbnail upload completes the image.
							listener.uploadSuccess();
							if (iterator.hasNext()) {
								uploadImage(iterator, listener);
								LOGGER.info("UPLOAD - Has next image to upload.");
							}
						}
					}
				}, new Runnable() {
					// The thumbnail post failed and upload already reported it, so the original is
					// skipped.
					@Override
					public void run() {
						if (iterator.hasNext()) {
							uploadImage(iterator, listener);
							LOGGER.info("UPLOAD - Has next image to upload.");
						}
					}
				});
			}
		}, new HelperInnerCallback<HelperError>() {
			// The thumbnail's metadata request failed; the failure is posted to the UI thread and
			// the next message is tried.
			@Override
			public void call(final HelperError helperError) {
				LOGGER.info("UPLOAD - Upload Failure");
				AXT.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.uploadFailure(helperError);
					}
				});
				if (iterator.hasNext()) {
					uploadImage(iterator, listener);
					LOGGER.info("UPLOAD - Has next image to upload.");
				} else {
					LOGGER.info("UPLOAD - No more resources");
				}
			}
		}, true);
	}

	private void uploadResource(Meta meta,
	                            final S3Resource resource, final UploadListener listener,
	                            final Runnable successRunnable, final Runnable failureRunnable) {
		uploadResource(meta, resource, true, listener, successRunnable, failureRunnable);
	}

	/**
	 * S3UploadUtils.postResource turns the metadata and resource into a URL, form fields and a
	 * file part, and the poster forwards them to upload.
	 */
	private void uploadResource(Meta meta,
	                            final S3Resource resource, final boolean needSuccCallback, final UploadListener listener,
	                            final Runnable successRunnable, final Runnable failureRunnable) {
		S3UploadUtils.postResource(meta, resource,
				new S3UploadUtils.ResourcePoster() {
					@Override
					public void postResource(String url,
					                         Map<String, RequestBody> photoUploadParams,
					                         MultipartBody.Part body) {
						upload(resource, url, photoUploadParams, body, needSuccCallback, listener, successRunnable, failureRunnable);
					}
				});
	}

	/**
	 * Single-resource variant: reports success or failure to the listener and runs no
	 * continuation.
	 */
	private void uploadResource(Meta meta,
	                            final S3Resource resource, final UploadListener listener) {
		S3UploadUtils.postResource(meta, resource,
				new S3UploadUtils.ResourcePoster() {
					@Override
					public void postResource(String url,
					                         Map<String, RequestBody> photoUploadParams,
					                         MultipartBody.Part body) {
						upload(resource, url, photoUploadParams, body, listener);
					}
				});
	}

	private void upload(final S3Resource resource, String url,
	                    Map<String, RequestBody> photoUploadParams,
	                    MultipartBody.Part body, final boolean needSuccCallback,
	                    final UploadListener listener,
	                    final Runnable successRunnable, final Runnable failureRunnable) {
		// On success the listener call, when wanted, is queued for the UI thread while
		// successRunnable runs at once on the callback thread, so the next upload can start before
		// the listener has seen this success. Failures work the same way with failureRunnable;
		// null runnables are skipped.
		sendRequest(getApiService().upload2S3(url, photoUploadParams, body),
				new HelperInnerCallback() {
					@Override
					public void call(Object o) {
						LOGGER.info(StringUtils.join(new String[]{
								"UPLOAD - Upload successfully, remote url: ", resource.getRemoteUrlString(), " local path: ", resource.getLocalPath()}));
						if (needSuccCallback) {
							AXT.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									listener.uploadSuccess();
								}
							});
						}
						if (successRunnable != null) {
							successRunnable.run();
						}
					}
				}, new HelperInnerCallback<HelperError>() {
					@Override
					public void call(final HelperError helperError) {
						AXT.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								listener.uploadFailure(helperError);
							}
						});
						if (failureRunnable != null) {
							failureRunnable.run();
						}
					}
				}, true);
	}

	private void upload(final S3Resource resource, String url,
	                    Map<String, RequestBody> photoUploadParams,
	                    MultipartBody.Part body, final UploadListener listener) {
		sendRequest(getApiService().upload2S3(url, photoUploadParams, body),
				new HelperInnerCallback() {
					@Override
					public void call(Object o) {
						LOGGER.info(StringUtils.join(new String[]{
								"UPLOAD - Upload successfully, remote url: ", resource.getRemoteUrlString(), " local path: ", resource.getLocalPath()}));
						AXT.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								listener.uploadSuccess();
							}
						});
					}
				}, new HelperInnerCallback<HelperError>() {
					@Override
					public void call(final HelperError helperError) {
						AXT.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								listener.uploadFailure(helperError);
							}
						});
					}
				}, true);
	}
}
