/*
 * Disk cache writer that encodes its held data into a given target file, using the stored encoder
 * and options, and returns the encoder's success flag.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.io.File;

public class DataFileWriter<DataType> implements DiskCache.Writer2
{

	public final DataEncoder<DataType> encoder;
	public final DataType data;
	public final RequestOptions2 options;

	public DataFileWriter(DataEncoder<DataType> encoder, DataType data, RequestOptions2 options)
	{
		this.encoder = encoder;
		this.data = data;
		this.options = options;
	}

	@Override
	public boolean accept(@NonNull File file)
	{
		return encoder.encode(data, file, options);
	}

}
