/*
 * Reads gentools.ini, builds a request URL for a remote code-generation endpoint, downloads the
 * returned zip into the local source path and unpacks it into a folder named after the project.
 * Before downloading it creates the base directory and recursively removes the old project folder,
 * while the old zip is only scheduled for deletion at JVM exit. Any exception ends the run with a
 * logged message.
 */
package com.norvaza.aimgnt.gentools;

import com.norvaza.aimgnt.gentools.utils.GenHelper;
import com.norvaza.aimgnt.gentools.utils.IniReader;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import org.apache.tools.zip.ZipTool;

public class AutogenMain {
    private static final SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 获取时间戳
     * @return 时间戳
     */
    public static String getTimestamp() {
        // Whole seconds since the epoch, so 1700000000999 ms becomes "1700000000".
        return String.valueOf(System.currentTimeMillis()/1000);
    }

    public static void main(String[] args) {
        String configFile = "gentools.ini";
        try {
            IniReader iniReader = new IniReader(configFile);
            String genCodeServer = iniReader.getValue("common", "genCodeServer");
            String owner = iniReader.getValue("common", "owner");
            String project = iniReader.getValue("autogen", "project");
            String tables = iniReader.getValue("autogen", "tables");
            String localSrcPath = iniReader.getValue("autogen", "localSrcPath");

            // Semicolon-joined key, owner and timestamp, Base64-encoded below to form keyStr.
            String appKeyText = "YOUR_APP_KEY;" + owner+";" + AutogenMain.getTimestamp();
            String keyStr = Base64.getEncoder().encodeToString( appKeyText.getBytes("UTF-8"));
            if(!genCodeServer.endsWith("/"))
                genCodeServer += "/";
            String postUrl = genCodeServer + "api/gen/genCodeZip";
            // Each value is URL-encoded so Base64 characters such as '+', '/' and '=' and any
            // spaces in the table list survive in the query string.
            postUrl +=  "?keyStr=" + URLEncoder.encode(keyStr, "UTF-8") + "&project=" + URLEncoder.encode(project, "UTF-8")
                    + "&tables=" + URLEncoder.encode(tables, "UTF-8");

            // 本机代码生成目录
            if (!localSrcPath.endsWith("/"))
                localSrcPath += "/";
            log("建立代码根目录...");
            // 本机新建代码生成目录
            File fileDir= new File(localSrcPath);
            // mkdirs also creates missing parent directories.
            if(!fileDir.exists() && !fileDir.isDirectory()){
                fileDir .mkdirs();
            }
            // 删除老代码
            String zipFileName = localSrcPath + "" +project + ".zip";
            log("删除旧文件及目录...");
            File zipFile = new File(zipFileName);
            zipFile.deleteOnExit();
            // 删除老目录
            File fileProjectDir = new File(localSrcPath + ""+project);
            delete(fileProjectDir);
            log("开始生成代码!");
            GenHelper.download(postUrl, zipFileName);
            log("代码生成完成!");
            log("开始解压!");
            ZipTool.unZip(zipFileName, localSrcPath+""+project);
            log("解压完成!");
            log("代码生成成功！");

        } catch (Exception e) {
            log("代码生成失败:"+e.getMessage());
        }
    }

    /**
     * Depth-first, so children are removed before their directory, because File.delete cannot
     * remove a non-empty directory; a missing path is simply not deleted.
     */
    private static void delete(File file) {
        if (file.isDirectory())
            for (File child : file.listFiles())
                delete(child);
        file.delete();
    }

    private static void log(String message) {
        // Prefixes the local time in the shared formatter's pattern.
        message = sdfTime.format(new Date()) + ":" + message;
        System.out.println(message);
    }
}
