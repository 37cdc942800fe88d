package com.briretra.baseproject.bean;

/**
 * Response of Image_Ocr/saveImage as ApiService reads it (no field is read).
 */
public class ImageTranUpload {
}
