/*
 * Lets ARouter rewrite a fixed set of old URI paths to current RoutingTable paths before routing,
 * keeping scheme, host and query. Unlisted paths are returned unchanged. Plain string paths passed
 * to forString are returned as given.
 */
package com.alvivel.android.library.router;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.service.PathReplaceService;

/** Replaces legacy ARouter paths with their current ones */
public class ARouterLostReplaceService implements PathReplaceService {

  @Override
  public Uri forUri(Uri uri) {
    String uriPath = uri.getPath();
    // Compares the exact path, e.g. /mine/goldlist becomes /mall/goldlist, while /mine/goldlist/x
    // is left unchanged.
    if (RoutingTable.PATH_GOLD_RECORD1.equals(uriPath)) {
      uri = replaceUriPath(uri, RoutingTable.PATH_GOLD_RECORD);
    } else if (RoutingTable.LEGACY_PATH_CENTER_SHOW.equals(uriPath)) {
      uri = replaceUriPath(uri, RoutingTable.PATH_CENTER_SHOW_ENTRY);
    } else if (RoutingTable.PATH_VIDEO_PLAY1.equals(uriPath)) {
      uri = replaceUriPath(uri, RoutingTable.PATH_VIDEO_PLAY);
    } else if ("/singdance/home".equals(uriPath)) {
      uri = replaceUriPath(uri, RoutingTable.PATH_SINGING_DANCING);
    } else if (RoutingTable.PATH_STUDY_PLAN_COURSE.equals(uriPath)) {
      uri = replaceUriPath(uri, RoutingTable.PATH_COURSE_STUDY_PLAN);
    }
    return uri;
  }

  @Override
  public String forString(String path) {
    return path;
  }

  private Uri replaceUriPath(Uri uri, String path) {
    StringBuilder builder = new StringBuilder(uri.getScheme() + "://" + uri.getHost() + path);
    String[] split = uri.toString().split("\\?", 2);
    if (split.length >= 2) {
      builder.append("?").append(split[1]);
    }

    return Uri.parse(builder.toString());
  }

  @Override
  public void init(Context context) {}
}
