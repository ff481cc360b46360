/*
 * Turns a Bitmap into either a JPEG or a one-page PDF in cacheDir/Shealthy, and can send that PDF
 * to the Android print framework. sharePdf writes the PDF through bitmapToPdfPath and
 * writeBitmapToPdf, then passes the file path to printPdf. printPdf hands PdfPrintAdapter to
 * PrintManager. The framework calls onLayout to get document info, then onWrite, which copies the
 * file's bytes into the descriptor it supplies. Every file gets a random UUID name, so each call
 * creates a new file rather than overwriting an earlier one.
 */
package com.cynorel.movinglife.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Log;

import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import app.util2.CameraFileHelper;

public abstract class PdfPrintHelper {
  /** 保存 bitmap 为 .jpg 文件并返回路径，不是 PDF */
  public static String saveBitmapToJpeg(BaseActivity activity, Bitmap bitmap) {

    String dir = activity.getCacheDir().getPath() + File.separator + "Shealthy";
    File cacheDir = new File(dir);
    CameraFileHelper.prepareDir(cacheDir);
    // mkdir creates only the last directory level; the app cache directory itself is expected to
    // exist already.
    if (!cacheDir.exists()) {
      cacheDir.mkdir();
    }

    String filename = UUID.randomUUID() + ".jpg";
    File file = new File(dir + File.separator + filename);

    // 将图片写入文件
    String path = CameraFileHelper.saveBitmap(bitmap, dir, file).getPath();
    return path;
  }

  /** 获取Pdf存储地址 */
  public static String bitmapToPdfPath(BaseActivity activity, Bitmap bitmap) {
    Log.e("TAG", "bitmapToPdf");

    // Creates cacheDir/Shealthy if it does not exist yet.
    String dir = activity.getCacheDir().getPath() + File.separator + "Shealthy";
    File cacheDir = new File(dir);
    if (!cacheDir.exists()) {
      cacheDir.mkdir();
    }
    String filename = UUID.randomUUID() + ".pdf";
    // The returned File may point to nothing if writing failed, so callers such as sharePdf check
    // that it exists.
    File pdf = writeBitmapToPdf(bitmap, dir, filename);

    String path = pdf.getPath();
    return path;
  }

  /** 将 bitmap 转为 PDF 并打印 */
  public static void sharePdf(BaseActivity activity, Bitmap bitmap) {
    Log.e("TAG", "shareA4PrintNative");

    String path = bitmapToPdfPath(activity, bitmap);
    // Printing is skipped when no PDF was produced.
    if (!new File(path).exists()) {
      return;
    }
    printPdf(activity, path);
  }

  /** 打印Pdf */
  private static void printPdf(BaseActivity activity, String path) {
    PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);

    try {
      // A4 is passed as the requested media size for the print job.
      PrintAttributes printAttributes = new PrintAttributes.Builder()
          .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
          .build();
      // "Document" is the print job name; the adapter defines the file name shown to the user.
      printManager.print("Document",
          new PdfPrintAdapter(activity, path),
          printAttributes);
    } catch (Exception e) {
      // Any failure starting the print job is only logged; the caller gets no signal.
      Log.e("doPdfPrinter", e.getLocalizedMessage());
    }
  }

  private static File writeBitmapToPdf(Bitmap bitmap, String directory, String fileName) {
    PdfDocument document = new PdfDocument();
    // The page is sized in PDF points equal to the bitmap's pixel size, so a 1240x1754 bitmap
    // gives a 1240x1754 pt page. Drawing at 0,0 then fills the page exactly at 1:1.
    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
    PdfDocument.Page page = document.startPage(pageInfo);

    Canvas canvas = page.getCanvas();
    canvas.drawBitmap(bitmap, 0, 0, null);

    // The page must be finished before writeTo is called.
    document.finishPage(page);
    String filePath = directory + File.separator + fileName;
    // Write errors are only logged, a partly written file is deleted, and the File is returned
    // anyway, so callers must check that it exists.
    try (FileOutputStream out = new FileOutputStream(filePath)) {
      document.writeTo(out);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
      new File(filePath).delete();
    } finally {
      // The document is closed on every path, including after a failed write.
      document.close();
    }


    File file = new File(filePath);
    return file;
  }

  /** Pdf打印适配器 */
  private static class PdfPrintAdapter extends PrintDocumentAdapter {
    /**
     * Holds the activity only for its string resources; filePath must point to the PDF produced
     * earlier.
     */
    private BaseActivity activity;
    private String filePath;

    public PdfPrintAdapter(BaseActivity activity, String filePath) {
      this.activity = activity;
      this.filePath = filePath;
    }

    @Override
    public void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes1, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
      Log.e("PdfDocumentAdapter", "-------onLayout: ");

      // The displayed file name is the pdf string resource, an underscore, the current time
      // formatted to seconds, and ".pdf". The page count is left unknown because the file is never
      // parsed.
      PrintDocumentInfo info = new PrintDocumentInfo.
          Builder(
          activity.getResourceText(R.string.pdf) + "_" +
              DateUtils.formatDateTimeSeconds(System.currentTimeMillis()) +
              ".pdf")
          .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
          .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
          .build();
      // The first argument to onLayout is the old attributes and the second the new. The layout
      // counts as changed whenever they differ, including the first call, where the old attributes
      // are null and equals returns false.
      layoutResultCallback.onLayoutFinished(info, !printAttributes1.equals(printAttributes));
    }

    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
      Log.e("PdfDocumentAdapter", "-------onWrite: ");
      FileInputStream in = null;
      // This stream wraps the descriptor supplied by the framework and is closed in finally on
      // both success and failure.
      FileOutputStream out = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());

      try {
        in = new FileInputStream(filePath);
        byte[] buff = new byte[1024];
        int sz;
        // Copies the file in 1 KB chunks until read returns -1 at end of file.
        while ((sz = in.read(buff)) > 0) {
          out.write(buff, 0, sz);
        }
        out.flush();
      } catch (IOException e) {
        writeResultCallback.onWriteFailed(e.toString());
        // Returning here keeps onWriteFinished from also being reported; the finally block still
        // closes both streams.
        return;
      } finally {
        try {
          out.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
        if (in != null) {
          try {
            in.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }

      // The whole file has been copied, whatever ranges were requested; those same ranges are
      // reported back as written.
      writeResultCallback.onWriteFinished(pageRanges);
      Log.e("PdfDocumentAdapter", "-------onWrite: end");
    }
  }
}
