/*
 * A Room row of tbl_pdf_bookmark; Room reads and writes its private fields through the getters and
 * setters below.
 */
package com.elsavik.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The page a PDF was left at (a system bookmark) or that the reader marked.
 */
@Entity(tableName = "tbl_pdf_bookmark")
public class PDFBookmark {
    /**
     * A new bookmark keeps 0 here, which Room treats as unset and replaces with a generated id on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @androidx.annotation.NonNull
    private String productId = "";
    private int pageNumber;
    private boolean isSystemBookmark;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public int getPageNumber() { return pageNumber; }
    public void setPageNumber(int pageNumber) { this.pageNumber = pageNumber; }
    public boolean isSystemBookmark() { return isSystemBookmark; }
    public void setSystemBookmark(boolean systemBookmark) { isSystemBookmark = systemBookmark; }
}
