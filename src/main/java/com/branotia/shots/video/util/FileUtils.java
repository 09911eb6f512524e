/*
 * Static and instance helpers for local files: copying a file, a folder tree or an asset to disk,
 * zipping a file or folder, creating directories and files, appending text lines, renaming, and
 * formatting sizes. copyAssetsToLocal(Context, String) records its target path under
 * "download_local_path" before copying, and copyWatermarkToLocal reuses that path while the file
 * still exists. zipFolder opens the archive and zipFiles walks the tree into it recursively.
 * writeTxtToFile goes through makeFilePath, which calls makeRootDirectory. copyFile, copyFolder,
 * both copyAssetsToLocal overloads and writeTxtToFile catch failures and report false, null or log
 * output, while zipFolder and zipFiles throw.
 */
package com.branotia.shots.video.util;

import com.quarenia.common.utils.LogUtils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import com.branotia.shots.video.R;
import com.quarenia.common.constants.StaticFinalValues;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {


    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     * @return boolean
     */
    public static boolean copyFile(String oldPath, String newPath) {
        // Returns true only when the source exists and the whole copy finishes; a missing source
        // gives false without creating newPath, and any exception gives false.
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1024];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; //字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                fs.flush();
                fs.close();
                inStream.close();
                return true;
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 拷贝水印，返回当前水印路径
     *
     * @param context
     * @return
     */
    public static String copyWatermarkToLocal(Context context) {
        if (context == null) {
            return null;
        }
        String watermarkName = context.getString(R.string.watermark_name);
        //获取缓存
        String downloadLocalPath = (String) SPUtilsKt.get("download_local_path", "");
        // The stored path is reused only when it is non-empty, still exists and contains the
        // watermark asset name; a path left by another asset copy, or by a deleted file, leads to
        // a fresh copy.
        if (!downloadLocalPath.equals("") && new File(downloadLocalPath).exists() && downloadLocalPath.contains(watermarkName)) {
            return downloadLocalPath;
        }
        //复制文件
        return copyAssetsToLocal(context, watermarkName);
    }

    /**
     * 删除单个文件
     *
     * @param filePath
     * @return
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Directories and missing paths give false; otherwise the result is that of File.delete.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 复制整个文件夹内容
     *
     * @param oldPath String 原文件路径 如：c:/fqf
     * @param newPath String 复制后路径 如：f:/fqf/ff
     */
    public void copyFolder(String oldPath, String newPath) {
        try {
            // mkdirs also creates any missing parent directories of newPath.
            new File(newPath).mkdirs(); //如果文件夹不存在 则建立新文件夹
            File oldFolder = new File(oldPath);
            // list() returns null when oldPath is not a readable directory; the loop then throws
            // NullPointerException, which the catch below turns into a printed message.
            String[] file = oldFolder.list();
            File temp = null;
            for (int i = 0; i < file.length; i++) {
                // A separator is added only when oldPath lacks a trailing one, e.g. "a/" or "a"
                // joined with "x.txt" both give "a/x.txt".
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + file[i]);
                } else {
                    temp = new File(oldPath + File.separator + file[i]);
                }

                if (temp.isFile()) {
                    FileInputStream input = new FileInputStream(temp);
                    FileOutputStream output = new FileOutputStream(newPath + "/" + (temp.getName()).toString());
                    byte[] b = new byte[1024 * 5];
                    int len;
                    while ((len = input.read(b)) != -1) {
                        output.write(b, 0, len);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }
                if (temp.isDirectory()) {//如果是子文件夹
                    // Each recursive call has its own catch, so a failure inside a subfolder stops
                    // only that subfolder's copy, and the loop here continues with the next name.
                    copyFolder(oldPath + "/" + file[i], newPath + "/" + file[i]);
                }
            }
        } catch (Exception e) {
            System.out.println("复制整个文件夹内容操作出错");
            e.printStackTrace();
        }
    }


    public static void isExist(String strPath) {
        File path = new File(strPath);
        // mkdir creates only the last path segment and fails silently when its parent is missing.
        if (!path.exists()) {
            // 目录不存在，创建目录
            path.mkdir();
        }

    }

    /**
     * 检查路径是否存在，如果不存在就创建一个目录
     *
     * @param strFilePath
     */
    public static boolean isFileExist(String strFilePath) {

        File f = new File(strFilePath);
        // The result says whether the path existed beforehand: a missing path gets a single-level
        // mkdir attempt and false, even when that mkdir succeeds.
        if (!f.exists()) {
            f.mkdir();
            return false;
        }
        return true;
    }

    public static boolean isFile(String fileName, int fileIndex, String dotType) {
        // The parts are joined without separators, so fileName must start with one; e.g. "/clip",
        // 3 and ".mp4" give "<storage>/clip3.mp4".
        String filePach = Environment.getExternalStorageDirectory() + fileName + fileIndex + dotType;
        try {
            boolean exists = new File(filePach).exists();

            if (!exists) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }


        return true;
    }

    /**
     * 压缩文件和文件夹
     *
     * @param srcFileString 要压缩的文件或文件夹
     * @param zipFileString 解压完成的zip路径
     * @throws Exception
     * @Discription:压缩文件和文件夹
     */
    public static void zipFolder(String srcFileString, String zipFileString) throws Exception {

        //创建ZIP
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileString));

        //创建文件
        File file = new File(srcFileString);

        //压缩
        zipFiles(file.getParent() + File.separator, file.getName(), outZip);

        //完成和关闭
        outZip.finish();
        // finish writes the archive's closing directory before close releases the file stream.
        // Entries are named relative to the source's parent, so zipping "/sdcard/a/photos" yields
        // entries under "photos/".
        outZip.close();

    }

    /**
     * 压缩文件
     *
     * @param folderString
     * @param fileString
     * @param zipOutputSteam
     * @throws Exception
     * @Discription:压缩文件
     */
    private static void zipFiles(String folderString, String fileString,

                                 ZipOutputStream zipOutputSteam) throws Exception {

        if (zipOutputSteam == null)

            return;

        // folderString stays fixed across the recursion while fileString grows, and fileString
        // alone becomes the entry name.
        File file = new File(folderString + fileString);

        if (file.isFile()) {

            ZipEntry zipEntry = new ZipEntry(fileString);

            try (FileInputStream inputStream = new FileInputStream(file)) {

            zipOutputSteam.putNextEntry(zipEntry);

            int len;

            byte[] buffer = new byte[4096];


            while ((len = inputStream.read(buffer)) != -1) {

                zipOutputSteam.write(buffer, 0, len);

            }
            }

            zipOutputSteam.closeEntry();

        } else {

            //文件夹
            String fileList[] = file.list();

            //没有子文件和压缩
            if (fileList.length <= 0) {

                // Only an empty folder gets its own entry, with a trailing separator so it reads
                // as a directory; non-empty folders appear only through their files' paths.
                ZipEntry zipEntry = new ZipEntry(fileString + File.separator);

                zipOutputSteam.putNextEntry(zipEntry);

                zipOutputSteam.closeEntry();

            }

            //子文件和递归
            for (int i = 0; i < fileList.length; i++) {

                // E.g. "photos" with child "x.jpg" recurses on "photos/x.jpg".
                zipFiles(folderString, fileString + File.separator + fileList[i],

                        zipOutputSteam);

            }

        }

    }


    /**
     * 写文字到指定文件
     *
     * @param content
     * @param strFilePath
     * @param fileName
     */
    public void writeTxtToFile(String content, String strFilePath, String fileName) {
        // 每次写入时，都换行写

        makeFilePath(strFilePath, fileName);
        // Path and name are concatenated directly, so strFilePath needs a trailing separator, e.g.
        // "/sdcard/log/" and "a.txt".
        String strFileName = strFilePath + fileName;
        String strContent = content + "\r\n";

        try {
            File f = new File(strFileName);
            // This branch runs only when makeFilePath could not create the file, and it retries
            // with mkdirs, which also creates missing parent directories.
            if (!f.exists()) {
                Log.d("TestFile", "Create the file:" + strFileName);

                File parentf = f.getParentFile();

                parentf.mkdirs();
                f.createNewFile();
            }
            // 追加到文件末尾
            RandomAccessFile raf = new RandomAccessFile(f, "rwd");
            // Seeking to the current length makes the write an append; mode "rwd" makes each
            // content write reach the storage device synchronously.
            raf.seek(f.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }

    }

    /**
     * @param filePath
     * @param fileName
     * @return
     */

    public File makeFilePath(String filePath, String fileName) {

        File file = null;

        // Creates at most the last directory level, so deeper missing parents make the file
        // creation below fail into the catch.
        makeRootDirectory(filePath);

        try {

            file = new File(filePath + fileName);

            if (!file.exists()) {

                file.createNewFile();

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        // The File is returned whether or not creation succeeded, so callers must check exists()
        // themselves.
        return file;

    }

    /**
     * 创建一个目录
     *
     * @param filePath
     */

    public static void makeRootDirectory(String filePath) {

        File file = null;

        try {

            file = new File(filePath);

            if (!file.exists()) {

                file.mkdir();

            }

        } catch (Exception e) {

            Log.i("error:", e + "");

        }

    }

    /**
     * 添加路径下所有文件
     *
     * @param fileDir
     * @return
     */
    public static ArrayList<String> getFileNameList(File fileDir) {
        ArrayList<String> fileList = new ArrayList<>();
        File[] files = fileDir.listFiles();// 读取
        // listFiles returns null for a non-directory or an I/O error, which yields an empty list;
        // entries are bare names, not paths.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                fileList.add(files[i].getName());
            }
        }
        return fileList;
    }

    /**
     * 把已有文件改名时间戳
     *
     * @param oldPath
     * @return
     */
    public static String changeFileName(String oldPath) {
        File oldFile = new File(oldPath);
        // Keeps the folder and the extension and puts the current millisecond time in between;
        // e.g. "/a/b/song.mp3" at 1234567890123 becomes "/a/b/1234567890123.mp3". A path without
        // "." throws StringIndexOutOfBoundsException.
        String newPath = oldPath.substring(0, oldPath.lastIndexOf("/") + 1) + System.currentTimeMillis() + oldPath.substring(oldPath.lastIndexOf("."), oldPath.length());
        File newFile = new File(newPath);
        boolean isSuccess = oldFile.renameTo(newFile);
        LogUtils.e("cutMusic", "重命名文件: " + isSuccess);
        // The new path is returned even when renameTo failed; the outcome is only logged.
        return newFile.getAbsolutePath();
    }

    /**
     * 重命名文件
     *
     * @param oldPath
     * @param newName
     * @return
     */
    public static String renameFile(String oldPath, String newName) {
        File oldFile = new File(oldPath);
        // Uses the same split as changeFileName, with newName in the middle; e.g. "/a/b/song.mp3"
        // and "intro" give "/a/b/intro.mp3".
        String newPath = oldPath.substring(0, oldPath.lastIndexOf("/") + 1) + newName + oldPath.substring(oldPath.lastIndexOf("."), oldPath.length());
        File newFile = new File(newPath);
        boolean isSuccess = oldFile.renameTo(newFile);
        LogUtils.e("cutMusic", "重命名文件结果: " + isSuccess);
        return newFile.getAbsolutePath();
    }

    /**
     * 重命名文件，把空格替换为\b
     *
     * @param oldPath
     * @return
     */
    public static String trimRenameFile(String oldPath) {
        File oldFile = new File(oldPath);
        // Every space in the whole path, folders included, becomes the backspace character U+0008,
        // so the rename works only if the changed folder names already exist.
        String newPath = oldPath.replace(" ", "\b");
        File newFile = new File(newPath);
        boolean isSuccess = oldFile.renameTo(newFile);
        LogUtils.e("cutMusic", "重命名文件结果: " + isSuccess);
        return newFile.getAbsolutePath();
    }

    public static String convertStorage(String path) {
        File f = new File(path);
        long size = f.length();
        long kb = 1024;
        long mb = (kb * 1024);
        long gb = (mb * 1024);
        // Binary units: 1536 bytes gives "1.5 KB", and 150 MiB gives "150 MB" because values above
        // 100 drop the decimal. 500 gives "500 B", and a missing file, whose length is 0, gives "0
        // B". GB always keeps one decimal, and the default locale picks the decimal mark.
        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            float f1 = (float) size / mb;
            return String.format(f1 > 100 ? "%.0f MB" : "%.1f MB", f1);

        } else if (size >= kb) {
            float f2 = (float) size / kb;
            return String.format(f2 > 100 ? "%.0f KB" : "%.1f KB", f2);

        } else
            return String.format("%d B", size);
    }

    public static String copyAssetsToLocal(Context context, String assetName) {
        try {
            // 文件流
            InputStream is = null;
            // 缓存dir
            File filesDir = new File(StaticFinalValues.getAssetImgPath());
            // 文件夹不存在则创建
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            // 本地文件
            File file = new File(filesDir, assetName);
            //保存
            SPUtilsKt.put("download_local_path", file.getAbsolutePath());
            // The path was stored before the asset is opened, so it stays stored even when the
            // copy below fails; copyWatermarkToLocal's exists check covers that case.
            try {
                AssetManager assetManager = context.getAssets();
                if (assetManager != null) {
                    is = assetManager.open(assetName);
                } else {
                    return null;
                }
            } catch (Exception e) {
                // An open failure is only printed; is stays null and the method returns null just
                // below.
                e.printStackTrace();
            }
            if (is == null) {
                return null;
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            //创建byte数组  用于1KB写一次
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            //将内容复制到指定文件夹
            while ((byteCount = is.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, byteCount);
            }
            //刷新缓冲区
            fileOutputStream.flush();
            is.close();
            fileOutputStream.close();
            System.out.println("==============从asset复制文件到本地==============copyAssets  success============================.");
            return file.getAbsolutePath();
        } catch (Exception e) {
            System.out.println("==============从asset复制文件到本地==============copyAssets  error============================.");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从asset复制文件到指定文件夹; returns the local path, or null when the copy failed.
     */
    public static String copyAssetsToLocal(Context context, String dirPath, String assetName) {
        File filesDir = new File(dirPath);
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        // assetName is used as a relative path. A name with subfolders, like "fonts/a.ttf", needs
        // those folders under dirPath already; otherwise opening the output fails and null is
        // returned.
        File file = new File(filesDir, assetName);
        try (InputStream is = context.getAssets().open(assetName);
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = is.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, byteCount);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
