// Stand-in for the Tapjoy offerwall SDK, which the registry does not serve.
package com.tapjoy;

/** A purchase or reward request from placement content; the stand-in never makes one. */
public interface TJActionRequest {
}
