package com.ucweb.union.ads.mediation;

import com.ucweb.union.base.collection.Options;

public class NativeAdRequestOptionBuilder {
  private final Options option;

  NativeAdRequestOptionBuilder() {
    super();
    option = new Options();
  }

  /**
   * The built option keeps this builder's map, so later calls on the builder also change it.
   */
  public AdRequestOption build() {
    return new AdRequestOption(option);
  }

  /**
   * Confirms to get the first re-size the cover image.
   *
   * @param width as the image request width
   * @param height as the image request height
   * @return itself builder
   */
  public NativeAdRequestOptionBuilder requestCoverImageSize(final int width, final int height) {
    // Keys 401 and 402 hold the requested cover width and height.
    option.put(401, width);
    option.put(402, height);
    return this;
  }

  /**
   * Confirms to get the first re-size the cover image.
   *
   * @param adSize AdSize: width and height of images
   * @return itself builder
   */
  public NativeAdRequestOptionBuilder requestCoverImageSize(final AdSize adSize) {
    // A null size leaves any size set earlier in place.
    if (adSize != null) {
      requestCoverImageSize(adSize.getWidth(), adSize.getHeight());
    }
    return this;
  }

  /**
   * Requests appended extra resources.
   *
   * @param isAccess Whether the use of appended resources
   * @return Reference to itself
   */
  public NativeAdRequestOptionBuilder requestExtraResource(final boolean isAccess) {
    // Key 400 holds the extra-resource flag as a Boolean.
    option.put(400, isAccess);
    return this;
  }
}
