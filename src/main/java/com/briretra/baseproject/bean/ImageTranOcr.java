package com.briretra.baseproject.bean;

/**
 * Response of Image_Ocr/ImageOcr as ApiService reads it (no field is read).
 */
public class ImageTranOcr {
}
