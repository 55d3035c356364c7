package com.dalveren.react_lib.core;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * Adds a caller-given list of files to a zip. A symbolic link may also bring in its children.
 */
public class ZipFileTask extends AbstractZipTask<ZipFileTask.ZipTaskParams> {

  public ZipFileTask(ZipSourceParams sourceParams, char[] password, ZipConfig config,
      ZipTaskRunner.Options progressMonitor) {
    super(sourceParams, password, config, progressMonitor);
  }

  @Override
  public ProgressMonitor.Task getTask() {
    return super.getTask();
  }

  @Override
  public long calculateSize(ZipFileTask.ZipTaskParams taskParameters) throws ZipException {
    // The size is computed from the file list as given, together with the zip parameters.
    return calculateFilesSize(
        ZipFileTask.ZipTaskParams.getFiles(taskParameters),
        ZipFileTask.ZipTaskParams.getParameters(taskParameters)
    );
  }

  @Override
  public void zipFiles(ZipFileTask.ZipTaskParams params, ProgressMonitor monitor)
      throws IOException {
    // Parameters are validated before any file is collected, so bad settings fail before any links
    // are followed.
    validateParameters(ZipFileTask.ZipTaskParams.getParameters(params));
    List<File> allFilesToAdd = collectFiles(params);
    addFiles(
        allFilesToAdd,
        monitor,
        ZipFileTask.ZipTaskParams.getParameters(params),
        params.taskParameters
    );
  }

  /**
   * Keeps input order, and each file comes before anything gathered from it. Duplicates are not
   * removed. A link is always listed itself; its children follow unless the action is
   * INCLUDE_LINK_ONLY.
   */
  public final List<File> collectFiles(ZipFileTask.ZipTaskParams params) throws ZipException {
    List<File> allFiles = new ArrayList<>();

    for (File file : (List<File>) ZipFileTask.ZipTaskParams.getFiles(params)) {
      allFiles.add(file);
      boolean handlingSymlink = FileAttributes.isSymbolicLink(file);
      ZipParameters.SymbolicLinkAction symlinkAction = ZipFileTask.ZipTaskParams
          .getParameters(params).getSymbolicLinkAction();
      // Calling equals on the constant handles a null action: null is treated as not
      // INCLUDE_LINK_ONLY, so children are collected.
      if (handlingSymlink && !ZipParameters.SymbolicLinkAction.INCLUDE_LINK_ONLY
          .equals(symlinkAction)) {
        allFiles.addAll(
            FileAttributes.collectChildren(file, ZipFileTask.ZipTaskParams.getParameters(params))
        );
      }
    }

    return allFiles;
  }


  public static class ZipTaskParams extends AbstractZipParameters {

    public final List<File> files;
    public final ZipParameters parameters;

    public ZipTaskParams(List<File> files, ZipParameters parameters, TaskContext taskParameters) {
      super(taskParameters);
      this.files = files;
      this.parameters = parameters;
    }

    public static ZipParameters getParameters(ZipFileTask.ZipTaskParams params) {
      return params.parameters;
    }

    public static List getFiles(ZipFileTask.ZipTaskParams params) {
      return params.files;
    }
  }

}
