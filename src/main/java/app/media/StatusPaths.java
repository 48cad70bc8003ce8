/*
 * Holds static state that any class can read or change: file lists, which start null, two counters
 * starting at zero, and folder paths under external storage.
 */
package app.media;

import android.os.Environment;

import java.io.File;
import java.util.List;

public class StatusPaths {

    public static List<File> imageFiles;
    public static List<File> savedFiles;
    public static List<File> videoFiles;
    public static List<File> statusFiles;
    public static List<File> downloadFiles;
    public static String appFolder="/Telugu_NewsPapers_Free";
    public static String statusFolder="WhatsApp/Media/.Statuses";
    public static String saveFolder=Environment.getExternalStorageDirectory()+"/Video_Status//status_saver/";
    /**
     * folderName is computed once when the class loads, using appFolder's value at that moment.
     */
    public static String folderName=Environment.getExternalStorageDirectory().getAbsoluteFile()+
            appFolder;
    public static int selectedCount=0;
    public static int pageCount=0;

}
