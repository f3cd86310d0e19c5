package com.vivo.mobilead.model.ad;

/**
 * The material (picture or video) an ad record shows; the record only carries it along
 */
public class AdMaterial {
}
