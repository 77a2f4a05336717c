/*
 * Plain entity for the history table: BaseTextBeanDao writes its six fields to columns and reads
 * them back, using the no-argument constructor and the setters.
 */
package com.draderix.chess.bean;

/**
 * History row: one video or material the user opened. Stored by greenDAO (BaseTextBeanDao).
 */
public class BaseTextBean {
    /**
     * Null until the row is inserted, which lets the database choose the key; the DAO then stores
     * the new row id here.
     */
    private Long id;
    private String path;
    private String title;
    private String typeOne;
    private String typeTwo;
    private long time;

    public BaseTextBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeOne() {
        return typeOne;
    }

    public void setTypeOne(String typeOne) {
        this.typeOne = typeOne;
    }

    public String getTypeTwo() {
        return typeTwo;
    }

    public void setTypeTwo(String typeTwo) {
        this.typeTwo = typeTwo;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
