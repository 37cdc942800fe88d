package com.briretra.baseproject.bean.promotion;

/**
 * Response of vip/VIPActivePreferentialInfo (no field is read).
 */
public class SalesInfo {
}
