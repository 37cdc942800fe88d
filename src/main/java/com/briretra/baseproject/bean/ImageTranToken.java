package com.briretra.baseproject.bean;

/**
 * Response of Image_Ocr/getImageUploadParam as ApiService reads it (no field is read).
 */
public class ImageTranToken {
}
