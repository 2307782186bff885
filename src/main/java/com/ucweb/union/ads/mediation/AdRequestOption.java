package com.ucweb.union.ads.mediation;

import com.ucweb.union.base.collection.Options;

/**
 * Auxiliary options for a {@link UnionAd} request, merged in by {@link AdRequest.Builder#withOption(AdRequestOption)}.
 */
public class AdRequestOption {

  public static NativeAdRequestOptionBuilder newNativeBuilder() {
    return new NativeAdRequestOptionBuilder();
  }

  final Options option;

  /**
   * Keeps the given map by reference; instances come from NativeAdRequestOptionBuilder.build.
   */
  AdRequestOption(Options requestOption) {
    option = requestOption;
  }
}
