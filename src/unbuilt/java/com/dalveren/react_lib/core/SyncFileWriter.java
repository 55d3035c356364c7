/*
 * Writes a file through a buffered stream that shares one descriptor, and so one file position,
 * with the RandomAccessFile used for seeking, resizing and syncing. Bytes held in the buffer reach
 * the file only on flush, which seek, sync and close trigger first. The Factory reports itself
 * enabled and opens a new writer for each file.
 */
package com.dalveren.react_lib.core;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SyncFileWriter implements SyncWriter {
    public final RandomAccessFile randomAccessFile;
    public final FileDescriptor fileDescriptor;
    public final BufferedOutputStream bufferedOutput;

    public SyncFileWriter(File file) throws IOException {
        // Mode rw opens the file for reading and writing and creates it if absent.
        randomAccessFile = new RandomAccessFile(file, "rw");
        this.fileDescriptor = randomAccessFile.getFD();
        this.bufferedOutput = new BufferedOutputStream(
                new FileOutputStream(randomAccessFile.getFD())
        );
    }

    //关闭数据流
    @Override
    public void close() throws IOException {
        // Closing the buffer first writes its pending bytes while the descriptor is still open.
        bufferedOutput.close();
        randomAccessFile.close();
    }

    //通过Buffer输出流将byte写入文件
    @Override
    public void write(byte[] data, int offset, int count) throws IOException {
        bufferedOutput.write(data, offset, count);
    }

    //文件长度设置为newLength
    @Override
    public void setLength(final long newLength) throws IOException {
        randomAccessFile.setLength(newLength);
    }

    //指定在此文件的位置，文件指针将offset字节从文件开头设置
    @Override
    public void seek(long offset) throws IOException {
        // Flushing first ensures bytes still in the buffer land at the current position before the
        // shared position moves.
        bufferedOutput.flush();
        randomAccessFile.seek(offset);
    }

    //将字节刷新到存储设备并将所有内容同步到存储设备
    @Override
    public void sync() throws IOException {
        bufferedOutput.flush();
        fileDescriptor.sync();
    }


    public static class Factory implements FileSources.FileSourceFactory {

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public SyncWriter createSource(final File file) throws IOException {
            return new SyncFileWriter(file);
        }
    }
}
