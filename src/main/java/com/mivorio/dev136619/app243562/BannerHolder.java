package com.mivorio.dev136619.app243562;

/**
 * Holder type of a banner's views. No banner of this build fills it.
 */
final class BannerHolder {
}
