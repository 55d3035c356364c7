/*
 * Manages offline web packages on disk under the app's files directory. init records the directory
 * layout as a tree of FileNode names. loadPackage then resolves a request path against each
 * package protocol using that tree and opens the first matching file as a StreamResource. The
 * other helpers unpack asset zips, check an asset bundle's MD5 and signature against its protocol,
 * read protocol lists from asset JSON, delete outdated version directories, and build package
 * paths in the layout offline/extractTo/version/bundleMd5/.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.web.offline.protocol.OfflinePackageProtocol;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class OfflinePackageFileHelper {
  public static final String TAG = "OfflineFileHelper";
  public static final String ROOT_DIR_NAME = "offline";
  /**
   * This is computed once, when the class loads. AppProxy must already hold the
   * application before this class is first touched.
   */
  public static final String OFFLINE_ROOT_DIR =
      AppProxy.getInstance().getApplication().getFilesDir()
          + File.separator
          + ROOT_DIR_NAME;
  /**
   * Upper-case digits, which is why checkAssetPackage lowercases the hex before comparing it.
   */
  public static final char[] HEX_CHARS = {
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
  };
  /**
   * Read buffer size for computeMd5: 256 × 1024 = 262144 bytes.
   */
  private static final int MAX_LOG_LEN = 256 * 1024;

  /**
   * Volatile so that loadPackage, which takes no lock, sees a tree set by init on another thread.
   * It is null until init runs, and loadPackage returns null while it is null.
   */
  public volatile FileNode fileTree;

  /** 初始化时根据离线包位置构造一颗树 */
  public void init(String filePath) {
    // The lock only serializes concurrent init calls; readers do not take it.
    synchronized (this) {
      fileTree = buildFileTree(filePath);
    }
  }

  /** 加载离线文件 */
  public StreamResource loadPackage(String filePath, OfflinePackageProtocol[] protocols) {
    StreamResource stream = null;
    // 检查参数
    if (protocols == null || TextUtils.isEmpty(filePath) || fileTree == null) {
      Logger2.getLogger().w(TAG, "param is not normal, one of these is null");
      return null;
    }
    // 循环遍历本地的所有离线文件，判断这个路径可否解析出离线资源
    final int size = protocols.length;
    // Protocols are tried in order, and the first whose resolved path names an existing file wins.
    // Null entries, unresolved paths and directories are skipped.
    for (int i = 0; i < size; i++) {
      OfflinePackageProtocol packageProtocol = protocols[i];
      if (packageProtocol != null) {
        // 根据离线包协议解析出离线资源
        String resourcePath =
            ResourcePathResolver.resolveResourcePath(
                filePath, packageProtocol, fileTree, getRelativePath(packageProtocol));
        // 找不到离线资源，直接进入下个循环
        if (TextUtils.isEmpty(resourcePath)) {
          Logger2.getLogger().w(TAG, "unknow Resource: " + filePath);
          continue;
        }
        // 找到离线资源，封装返回
        stream = new StreamResource();

        // Example: extractTo "shop", version "1.0.2", bundleMd5 "ab12" and resourcePath
        // "index.html" give OFFLINE_ROOT_DIR/shop/1.0.2/ab12/index.html.
        String fileName = getAbsolutePath2(packageProtocol) + resourcePath;

        if (FileUtils3.isFileByPath(fileName)) {
          try {
            // The caller receives the open stream and must close it.
            stream.stream = new FileInputStream(FileUtils3.getFileByPath(fileName));
            stream.contentType = SignatureUtil.getContentType(fileName);
            stream.fileName = fileName;
          } catch (Exception e) {
            Logger2.getLogger().w(TAG, "catch error in loadPackage：", e);
            return null;
          }
          return stream;
        } else {
          Logger2.getLogger().w(TAG, "the file is not a file,is a dictionary");
        }
      } else {
        Logger2.getLogger().w(TAG, "one offline protocol is null");
      }
    }
    return null;
  }

  /** 构造一颗树结构，记录文件夹的目录结构 */
  public final FileNode buildFileTree(String filePath) {
    File rootFile = new File(filePath);
    FileNode currentNode = null;
    if (!rootFile.exists()) {
      Logger2.getLogger().w(TAG, "File is not exist when init Root Path");
      return currentNode;
    }
    File[] childList;
    if (rootFile.isDirectory()) {
      childList = rootFile.listFiles();
    } else {
      currentNode = new FileNode();
      currentNode.name = rootFile.getName();
      currentNode.children = null;
      return currentNode;
    }
    currentNode = new FileNode();
    currentNode.name = rootFile.getName();
    currentNode.children = new FileNode[childList.length];
    for (int i = 0; i <= childList.length - 1; i++) {
      currentNode.children[i] = buildFileTree(childList[i].getAbsolutePath());
    }
    return currentNode;
  }

  /** 查找该节点（该节点仍然为文件夹，需要注意）若找到了，此时的节点就是需要的节点 若找不到，此时节点为空 */
  public static FileNode findFileNode(String path, FileNode node) {
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    String[] ps = path.split(File.separator);
    if (ps == null || ps.length == 0) {
      return null;
    }
    FileNode temp = node;
    for (int i = 0; i <= ps.length - 1; i++) {
      if (temp != null && ps[i] != null && temp.name != null) {
        if (!temp.name.equals(ps[i])) {
          return null;
        }
        // Returns the node that matched the last segment, which may be a directory.
        if (i == ps.length - 1) {
          Logger2.getLogger().i(TAG, String.format("find file success : %s", path));
          return temp;
        }
        for (FileNode c : temp.children) {
          if (c != null && c.name != null && c.name.equals(ps[i + 1])) {
            temp = c;
            break;
          }
        }
      } else {
        Logger2.getLogger().i(TAG, "one node is null,can't find file");
        return null;
      }
    }
    return null;
  }

  /** 解压asset中的离线包文件 */
  public boolean unzipAssetFile(String file, String destPath) {
    ZipInputStream zipInputStream = null;
    FileOutputStream fos = null;
    try {
      InputStream is =
          AppProxy.getInstance().getApplication().getAssets().open(file);

      zipInputStream = new ZipInputStream(is);

      ZipEntry zipEntry;
      while ((zipEntry = zipInputStream.getNextEntry()) != null) {
        String fName = zipEntry.getName();
        if (zipEntry.isDirectory()) {
          // Directory entry names end with a slash, which is stripped here: "img/" becomes
          // destPath/img.
          File file2 = new File(destPath + File.separator + fName.substring(0, fName.length() - 1));
          file2.mkdirs();
        } else {
          File filePath = new File(destPath + File.separator + fName);
          if (!filePath.exists()) {
            filePath.getParentFile().mkdirs();
            filePath.createNewFile();
          }
          // One stream per entry, closed after the copy. If an error occurs mid-copy, the finally
          // block closes the last one.
          fos = new FileOutputStream(filePath);
          int len;
          byte[] buffer = new byte[1024];
          while ((len = zipInputStream.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
            fos.flush();
          }
          fos.close();
        }
      }
      return true;
    } catch (Throwable e) {
      Logger2.getLogger().w(TAG, "catch error when unzip asset file", e);
      return false;
    } finally {
      try {
        if (zipInputStream != null) {
          zipInputStream.close();
        }
        if (fos != null) {
          fos.close();
        }
      } catch (Throwable e) {
        Logger2.getLogger().w(TAG, "catch error when close zip ");
      }
    }
  }

  /** 校验asset中离线包的md5和签名 */
  public boolean checkAssetPackage(
      String filePath, OfflinePackageProtocol packageProtocol, String publicKey) {
    try {
      InputStream is =
          AppProxy.getInstance().getApplication().getAssets().open(filePath);

      String bundleMd5 = bytesToHex(computeMd5(is));

      // 计算md5失败
      if (TextUtils.isEmpty(bundleMd5)) {
        return false;
      }

      if (!bundleMd5.toLowerCase().equals(packageProtocol.bundleMd5)) {
        return false;
      }
      // 校验文件签名是否正确
      return SignatureUtil.verifySignature(
          bundleMd5.toLowerCase(), packageProtocol.bundleSignature, publicKey);
    } catch (IOException e) {
      Logger2.getLogger().w(TAG, "catch error during checkAssetOfflinePackage: ", e);
    }
    return false;
  }

  @Nullable
  public OfflinePackageProtocol[] getProtocolsFromAsset(String configPath) {
    String configJson =
        FileUtils3.getJsonFromAssets(AppProxy.getInstance().getApplication(), configPath);
    // 配置不存在
    if (TextUtils.isEmpty(configJson)) {
      Logger2.getLogger().w(TAG, "config json is null when get protocol from asset");
      return null;
    }
    try {
      return GsonUtils.jsonToObject(configJson, OfflinePackageProtocol[].class);
    } catch (Exception e) {
      Logger2.getLogger().w(TAG, "catch error during getProtocolsFromAsset: ", e);
      return null;
    }
  }

  /** 清除本地文件，这里的protocols是项目中bundle文件（若资源需要更新，则删除本地历史版本文件） */
  public static void cleanOfflineFiles(OfflinePackageProtocol[] protocols) {
    if (protocols == null) {
      Logger2.getLogger().w(TAG, "packageProtocol is null when clean offline file");
      return;
    }
    for (OfflinePackageProtocol packageProtocol : protocols) {
      if (packageProtocol != null) {
        String rootPath = OFFLINE_ROOT_DIR + File.separator + packageProtocol.extractTo;
        File packageDir = new File(rootPath);
        // 这个离线包文件从未下载过
        if (!packageDir.exists() || !packageDir.isDirectory()) {
          continue;
        }
        // 删除对应的离线文件
        File[] fileList = packageDir.listFiles();
        for (File f : fileList) {
          if (f != null
              && f.isDirectory()
              && VersionUtils.compareVersions(packageProtocol.version, f.getName()) == 1) {
            FileUtils3.deleteRecursively(f);
          }
        }
      }
    }
  }

  /**
   * The zip sits one level above the version directories: offline/extractTo/bundle.zip.
   */
  public static String getBundleZipPath(OfflinePackageProtocol packageProtocol) {
    return ROOT_DIR_NAME
        + File.separator
        + packageProtocol.extractTo
        + File.separator
        + "bundle.zip";
  }

  /**
   * Ends with a separator so that a resource path can be appended directly. A null protocol gives
   * "".
   */
  public static String getRelativePath(OfflinePackageProtocol packageProtocol) {
    if (packageProtocol == null) {
      Logger2.getLogger().w(TAG, "packageProtocol is null when get Local path");
      return "";
    }
    return ROOT_DIR_NAME
        + File.separator
        + packageProtocol.extractTo
        + File.separator
        + packageProtocol.version
        + File.separator
        + packageProtocol.bundleMd5
        + File.separator;
  }

  /**
   * Same layout as getRelativePath, but rooted at OFFLINE_ROOT_DIR instead of the bare directory
   * name.
   */
  public static String getAbsolutePath2(OfflinePackageProtocol packageProtocol) {
    if (packageProtocol == null) {
      Logger2.getLogger().w(TAG, "packageProtocol is null when get Absolute path");
      return "";
    }
    return OFFLINE_ROOT_DIR
        + File.separator
        + packageProtocol.extractTo
        + File.separator
        + packageProtocol.version
        + File.separator
        + packageProtocol.bundleMd5
        + File.separator;
  }

  /** 计算文件的md5值 */
  public static byte[] computeMd5(InputStream inputStream) {
    if (inputStream == null) {
      Logger2.getLogger().w(TAG, "inputStream is null when get file md5");
      return null;
    }

    DigestInputStream digestInputStream = null;
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      digestInputStream = new DigestInputStream(inputStream, md5);
      byte[] buffer = new byte[MAX_LOG_LEN];
      // The empty body is intended: reading alone feeds every byte into the digest.
      while (digestInputStream.read(buffer) > 0) {}
      MessageDigest digest = digestInputStream.getMessageDigest();
      return digest.digest();
    } catch (IOException | NoSuchAlgorithmException e) {
      Logger2.getLogger().w(TAG, "catch error when get file md5", e);
    } finally {
      // 关闭流
      try {
        if (digestInputStream != null) {
          digestInputStream.close();
        }
      } catch (IOException e) {
        Logger2.getLogger().w(TAG, "catch error when close file in get md5", e);
      }
    }
    return null;
  }

  /**
   * Writes two upper-case hex digits per byte, high nibble first. Example: byte -1 gives (-1 >> 4)
   * & 0x0F = 15 and -1 & 0x0F = 15, so "FF". Null or empty input gives "".
   */
  public static String bytesToHex(byte[] bytes) {
    if (bytes == null) {
      Logger2.getLogger().w(TAG, "bytes is null when bytes to hex");
      return "";
    }
    final int len = bytes.length;
    if (len <= 0) {
      Logger2.getLogger().w(TAG, "len < 0 when bytes to hex");
      return "";
    }
    // Two characters per byte, so a 16-byte MD5 gives 32 characters.
    char[] chars = new char[len << 1];
    for (int i = 0, j = 0; i < len; i++) {
      chars[j++] = HEX_CHARS[bytes[i] >> 4 & 0x0F];
      chars[j++] = HEX_CHARS[bytes[i] & 0x0F];
    }
    return new String(chars);
  }
}
