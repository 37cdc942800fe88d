package com.briretra.baseproject.bean.source;

/**
 * Item of Sticker/getStickerData (no field is read).
 */
public class StickerInfo {
}
