/*
 * Decodes a fixed-layout binary header into public fields by reading integers and fixed-width
 * strings at set byte offsets, then exposes them through getters, setters and attribute-bit tests.
 * Strings are decoded with the caller's ZipEncoding and trimmed, and the two timestamps are kept
 * in milliseconds but handed out as Date objects. Equality and hashing use only a few of the
 * fields.
 */
package com.dalveren.react_lib.core;

import org.apache.commons.compress.archivers.zip.ZipEncoding;

import java.io.IOException;
import java.util.Date;

public class FileHeader {
    public String owner;
    public int kind;
    public String name;
    public String title;
    public String comment;
    public long modifiedTime;
    public long createdTime;
    public int count;
    public int index;
    public int attributes;
    public int fileSize;

    /**
     * Each field comes from a fixed offset in data, and strings are read with a width argument of
     * 16 or 64 through charsetAdapter, so a decoding IOException reaches the caller.
     */
    public FileHeader(byte[] data, ZipEncoding charsetAdapter) throws IOException {
        // The stored value is treated as seconds, and 1000L makes the multiplication long, so
        // 2,000,000 becomes 2,000,000,000 ms without int overflow.
        createdTime = ByteReader2.readInt(data, 4) * 1000L;
        modifiedTime = ByteReader2.readInt(data, 8) * 1000L;
        fileSize = ByteReader2.readInt(data, 12);
        // trim() drops leading and trailing characters up to U+0020, which includes NUL fill, so
        // short values come back without their padding.
        name = ByteReader2.readString(charsetAdapter, data, 676, 16).trim();
        kind = ByteReader2.readInt(data, 692);
        title = ByteReader2.readString(charsetAdapter, data, 696, 64).trim();
        comment = ByteReader2.readString(charsetAdapter, data, 760, 64).trim();
        owner = ByteReader2.readString(charsetAdapter, data, 824, 64).trim();
        attributes = ByteReader2.readInt(data, 888);
        count = ByteReader2.readInt(data, 892);
        index = ByteReader2.readInt(data, 896);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || !o.getClass().equals(this.getClass())) return false;
        FileHeader that = (FileHeader) o;
        if (this.createdTime != that.createdTime) {
            return false;
        }
        if ((this.getOwner() == null) || !this.getOwner().equals(that.getOwner())) {
            return false;
        }
        if ((this.getComment() == null) || !this.getComment().equals(that.getComment())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash comes from comment if it is set, otherwise from owner, and only from name plus
        // createdTime when both are null; the cast narrows the long sum to int.
        int result = (int) ((name != null ? name.hashCode() : 17) + createdTime * 31L);
        result = owner != null ? owner.hashCode() * 31 + 17 : result;
        result = comment != null ? comment.hashCode() * 31 + 17 : result;
        return result;
    }

    public String getOwner() {
        return owner;
    }
    
    public void setOwner(String owner) {
        this.owner = owner;
    }
    
    public int getKind() {
        return kind;
    }
    
    public void setKind(int kind) {
        this.kind = kind;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getComment() {
        return comment;
    }
    
    public void setComment(String comment) {
        this.comment = comment;
    }
    
    /**
     * Each call wraps the milliseconds in a new Date, so changing the returned object leaves this
     * header untouched.
     */
    public Date getModifiedTime() {
        return new Date(modifiedTime);
    }
    
    /**
     * Only getTime() of the argument is stored, and a null Date throws NullPointerException.
     */
    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime.getTime();
    }
    
    public Date getCreatedTime() {
        return new Date(createdTime);
    }
    
    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime.getTime();
    }
    
    public int getCount() {
        return count;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
    
    public int getIndex() {
        return index;
    }
    
    public void setIndex(int index) {
        this.index = index;
    }
    
    public int getAttributes() {
        return attributes;
    }
    
    public void setAttributes(int attributes) {
        this.attributes = attributes;
    }
    
    public int getFileSize() {
        return fileSize;
    }
    
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
    
    // flags
    public boolean isCompressed() {
        // Each test masks one bit of attributes: 0x01 read-only, 0x02 hidden, 0x80 compressed,
        // 0x100 system, 0x8000 encrypted, so attributes 0x81 reports both compressed and
        // read-only.
        return ((attributes & 0x80) == 0x80);
    }
    
    public boolean isReadOnly() {
        return ((attributes & 0x01) == 0x01);
    }
    
    public boolean isHidden() {
        return ((attributes & 0x02) == 0x02);
    }
    
    public boolean isEncrypted() {
        return ((attributes & 0x8000) == 0x8000);
    }
    
    public boolean isSystem() {
        return ((attributes & 0x100) == 0x100);
    }
}
