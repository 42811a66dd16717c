/*
 * Runs AutogenMain end to end against the local generation stub, driven by a gentools.ini written
 * into the working directory.
 */
package com.norvaza.aimgnt.gentools;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import stubs.GenCodeServer;

public class AutogenMainTest {
    @Test
    public void replacesOldCodeWithGeneratedCode() throws Exception {
        // Port 0 lets the system pick a free port, read back from the server's bound address.
        Files.write(Paths.get("gentools.ini"), ("[common]\ngenCodeServer=http://localhost:" + GenCodeServer.start(0).getAddress().getPort()
                + "\nowner=张三\n[autogen]\nproject=demo\ntables=user,role\nlocalSrcPath=out\n").getBytes("UTF-8"));
        // This folder must be gone after main runs, and role.java from the stub's zip must carry
        // the owner from the ini.
        Files.createDirectories(Paths.get("out/demo/old"));
        AutogenMain.main(new String[0]);
        assertTrue(Files.notExists(Paths.get("out/demo/old")));
        assertTrue(new String(Files.readAllBytes(Paths.get("out/demo/role.java")), "UTF-8").contains("张三"));
    }
}
