package com.briretra.baseproject.bean.baidu;

/**
 * Baidu translate response as ApiService reads it (no field is read).
 */
public class TranslateBaiDu {
}
