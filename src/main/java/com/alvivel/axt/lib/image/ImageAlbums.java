/*
 * Reads the device's external MediaStore images, and optionally videos, into albums keyed by
 * bucket id. getImageAlbums builds every album at once and also fills a static list of all images.
 * getImagesInAlbum builds a single album by reading every row and keeping those whose bucket id
 * matches. Both paths query through a CursorLoader, skip rows whose file no longer exists on disk,
 * and turn each remaining row into an Image. In the full scan, addImage routes each image to its
 * album and drops any image whose id is already present.
 */
package com.alvivel.axt.lib.image;

import android.app.Activity;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ImageAlbums {
    /**
     * Albums are kept in the order their first image was seen; addAlbum can place one at the
     * front.
     */
    private List<ImageAlbum> imageAlbums = new ArrayList<ImageAlbum>();

    /**
     * Static, so it is shared by every ImageAlbums instance and holds only the images from the
     * latest getImageAlbums scan, including any that addImage skipped as duplicates. getAllImages
     * returns this same list.
     */
    private static ArrayList<Image> allImages = new ArrayList<Image>();

    private static final String TAG = "ImageAlbums";

    public static ImageAlbums getImageAlbums(Activity ctx, boolean includeVideo) {
        ImageAlbums imageAlbums = new ImageAlbums();
        // Emptied first so that images from an earlier scan do not pile up in the shared list.
        allImages.clear();
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri videoContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Images are read before videos, so each album lists its photos ahead of its videos until
        // it is sorted.
        cursorPicAndVideo(imageAlbums, contentUri, ctx, false);

        if (includeVideo) {
            cursorPicAndVideo(imageAlbums, videoContentUri, ctx, true);
        }

        return imageAlbums;
    }

    private static void cursorPicAndVideo(ImageAlbums imageAlbums, Uri contentUri, Activity ctx, boolean isVideo) {
        Cursor cursor;
        // The same Images column names are used for both the image URI and the video URI.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATA};

        // loadInBackground runs the query synchronously on the calling thread and may return null,
        // which is checked below.
        CursorLoader cursorLoader = new CursorLoader(ctx, contentUri, projection, "", null, "");
        cursor = cursorLoader.loadInBackground();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String id, albumId, albumName, takendate;
                    int fileindex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // Rows without a usable DATA column are skipped, and so are paths whose file
                    // is gone from storage.
                    if (fileindex >= 0) {
                        String sdcardFileName = cursor.getString(fileindex);
                        File file = new File(sdcardFileName);
                        if (file.exists()) {
                            int idindex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                            int albumID = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                            int albumNameCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                            int dateInedx = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                            // All four remaining columns must be present; otherwise the row is
                            // dropped without any log.
                            if (idindex >= 0 && albumID >= 0 && albumNameCol >= 0 && dateInedx >= 0) {
                                id = cursor.getString(idindex);
                                albumId = cursor.getString(albumID);
                                albumName = cursor.getString(albumNameCol);
                                takendate = cursor.getString(dateInedx);

                                Image image = new Image(id, albumId, albumName, takendate, sdcardFileName, isVideo);
                                // addImage may skip an image whose id is already held, but
                                // allImages still receives it.
                                imageAlbums.addImage(image);
                                allImages.add(image);
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    public static ImageAlbum getImagesInAlbum(Activity ctx, boolean includeVideo, String albumID, String albumName) {
        ImageAlbum imageAlbums = new ImageAlbum(albumID, albumName);
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri videoContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        cursorPicAndVideoInAlbum(imageAlbums, contentUri, ctx, false, albumID);

        if (includeVideo) {
            cursorPicAndVideoInAlbum(imageAlbums, videoContentUri, ctx, true, albumID);
        }

        return imageAlbums;
    }

    private static void cursorPicAndVideoInAlbum(ImageAlbum imageAlbum, Uri contentUri, Activity context,
            boolean isVideo, String albumID) {
        Cursor cursor;
        String[] projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATA };

        CursorLoader cursorLoader = new CursorLoader(context, contentUri, projection, "", null, "");
        cursor = cursorLoader.loadInBackground();

        // Every row under the URI is read and then filtered by bucket id in Java, so the cost
        // grows with the whole library rather than the album's size.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String id, albumId, albumName, takendate;
                String filepath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                File file = new File(filepath);
                if (file.exists()) {
                    id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    albumId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                    albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    takendate = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                    // Exact string comparison; a null bucket id never matches.
                    if (albumId != null && albumId.equals(albumID)) {
                        Image image = new Image(id, albumId, albumName, takendate, filepath, isVideo);
                        imageAlbum.addImage(image);
                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Adds the image to every album whose id equals its own (StringUtils.equals treats two nulls
     * as equal); if none matches, a new album is opened using the image's bucket id and name. For
     * example, bucket ids A, B, A give two albums holding 2 and 1 images.
     */
    public ImageAlbums addImage(Image image) {
        // The duplicate check is by Image id across all albums.
        if (hasImage(image)) {
            return this;
        }
        boolean added = false;
        for (ImageAlbum imageAlbum : imageAlbums) {
            if (StringUtils.equals(imageAlbum.getAlbumID(), image.getAlbumID())) {
                imageAlbum.addImage(image);
                added = true;
            }
        }
        if (!added) {
            ImageAlbum newAlbum = new ImageAlbum(image.getAlbumID(), image.getAlbumName());
            newAlbum.addImage(image);
            imageAlbums.add(newAlbum);
        }
        return this;
    }

    public int getAlbumCount() {
        return imageAlbums.size();
    }

    /**
     * Sums the album sizes, so it counts only images kept by addImage, unlike getAllImages.
     */
    public int getImageCount() {
        int imageCount = 0;
        for (ImageAlbum imageAlbum : imageAlbums) {
            imageCount = imageCount + imageAlbum.getImageCount();
        }
        return imageCount;
    }

    /**
     * Clears only the album list; the static allImages list is left as it is.
     */
    public ImageAlbums clear() {
        this.imageAlbums.clear();
        return this;
    }

    public boolean hasImage(Image image) {
        for (ImageAlbum imageAlbum : imageAlbums) {
            if (imageAlbum.hasImage(image)) {
                return true;
            }
        }
        return false;
    }

    public void printInLogCat() {
        Log.i(TAG, "Albums Size: " + getAlbumCount());
        for (ImageAlbum album : imageAlbums) {
            Log.i(TAG, "======= Next Album ========");
            album.printInLogCat();
        }
    }

    /**
     * The index follows album order; an out-of-range index makes the list throw
     * IndexOutOfBoundsException.
     */
    public ImageAlbum getAlbum(int index) {
        return imageAlbums.get(index);
    }

    public ArrayList<Image> getAllImages() {
        return allImages;
    }

    /**
     * Empty albums are ignored; any other album goes to the front, ahead of the scanned albums,
     * without a duplicate check.
     */
    public void addAlbum(ImageAlbum album) {
        if (album.getImages().isEmpty()) {
            return;
        }
        imageAlbums.add(0, album);
    }
}
