/*
 * Mutable data holder for an event: an int event type plus optional order id, text, image group
 * position, source folder, image path, puzzle type and record flag. The string getters return ""
 * instead of null, so readers need no null checks.
 */
package com.briretra.baseproject.bean;

import android.graphics.Canvas;

/**
 * EventBus消息发布实体类
 * <p/>
 */
public class EventMessage {
    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    /**
     * Stays false unless setRecord is called.
     */
    private boolean isRecord = false;
    private String orderId;
    private int eventType;
    private String msg;
    private int imageGroupPosition;
    private String sourceDirName;
    private String imagePath;
    private Canvas canvas;
    private int puzzleType;

    public EventMessage() {
    }

    /**
     * Sets only the type; every other field keeps its default of 0, false or null.
     */
    public EventMessage(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * A message built with only an event type returns "" here rather than null.
     */
    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getImageGroupPosition() {
        return imageGroupPosition;
    }

    public void setImageGroupPosition(int imageGroupPosition) {
        this.imageGroupPosition = imageGroupPosition;
    }

    /**
     * @return 源文件夹名称
     */
    public String getSourceDirName() {
        return sourceDirName == null ? "" : sourceDirName;
    }

    /**
     * @param sourceDirName 源文件夹名称
     */
    public void setSourceDirName(String sourceDirName) {
        this.sourceDirName = sourceDirName;
    }

    /**
     * @return 获取图片路径
     */
    public String getImagePath() {
        return imagePath == null ? "" : imagePath;
    }

    /**
     * @param imagePath 设置图片路径
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPuzzleType() {
        return puzzleType;
    }

    public void setPuzzleType(int puzzleType) {
        this.puzzleType = puzzleType;
    }

}
