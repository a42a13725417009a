// Stand-in for Mapbox's com.mapbox.maps.Style (Mapbox Maps SDK, not served here). Style documents
// come from Mapbox's service, which can't be had: a style is its URI, loaded at once, plus the
// label language that the app sets.
package com.mapbox.maps;

import java.util.Locale;

public class Style {
  private final String styleURI;
  private Locale labelLocale;

  public Style(String styleURI) {
    this.styleURI = styleURI;
  }

  public String getStyleURI() {
    return styleURI;
  }

  public Locale getLabelLocale() {
    return labelLocale;
  }

  public void setLabelLocale(Locale locale) {
    this.labelLocale = locale;
  }

  public interface OnStyleLoaded {
    void onStyleLoaded(Style style);
  }
}
