/*
 * Appends query parameters to a URL string, skipping any pair whose name or value is null or
 * empty. It joins them onto an existing query with a single & or starts a new query with ?.
 */
package com.alvivel.android.dubbing.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UrlAppend {
  private String url;
  private List<String> queryNameAndValues;

  private UrlAppend(String url) {
    this.url = url;
    this.queryNameAndValues = new ArrayList<>();
  }

  public static UrlAppend create(String urlString) {
    return new UrlAppend(urlString);
  }

  public UrlAppend appendQuery(String name, String value) {
    if (StringUtils.isEmpty(name) || StringUtils.isEmpty(value)) {
      return this;
    }

    queryNameAndValues.add(name);
    queryNameAndValues.add(value);
    return this;
  }

  @Override
  public String toString() {
    String baseUrl = StringUtils.isEmpty(url) ? "" : url;
    StringBuilder result = new StringBuilder(baseUrl);

    // A URL with no ? gets one added, and a query that does not end in & gets an & added. A URL
    // ending in ? or & gets nothing extra.
    if (!baseUrl.contains("?")) {
      result.append('?');
    } else {
      String queryString = baseUrl.substring(baseUrl.indexOf("?") + 1);
      if (queryString.length() > 0 && queryString.charAt(queryString.length() - 1) != '&') {
        result.append('&');
      }
    }

    namesAndValuesToQueryString(result, queryNameAndValues);
    return result.toString();
  }

  private void namesAndValuesToQueryString(StringBuilder out, List<String> queryNameAndValues) {
    int size = queryNameAndValues.size();

    // Names and values sit in alternating slots, so pairs are read two at a time: a?x=1 with
    // orgid=o and source=dub yields a?x=1&orgid=o&source=dub.
    for (int i = 0; i < size; i += 2) {
      String name = queryNameAndValues.get(i);
      String value = queryNameAndValues.get(i + 1);

      if (i > 0) {
        out.append('&');
      }
      out.append(name);
      if (value != null) {
        out.append('=');
        out.append(value);
      }
    }
  }
}
