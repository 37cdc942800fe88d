package com.briretra.baseproject.bean.ad;

/**
 * Part of DiscoverData (bug); no field is read.
 */
public class Bug {
}
