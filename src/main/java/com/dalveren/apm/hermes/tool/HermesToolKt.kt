package com.dalveren.apm.hermes.tool

import java.io.File
import kotlin.sequences.Sequence

// 遍历文件夹下的文件，按照最后修改时间倒序
fun File.traverseCache(): Sequence<File> = walk()
        .filter { it.isFile }
        .map { it to it.lastModified() }
        .sortedByDescending { it.second }
        .map { it.first }
