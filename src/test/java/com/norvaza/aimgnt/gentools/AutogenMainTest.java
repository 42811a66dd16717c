package com.norvaza.aimgnt.gentools;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import stubs.GenCodeServer;

public class AutogenMainTest {
    @Test
    public void generatesEachTableUnderProject() throws Exception {
        int port = GenCodeServer.start(0).getAddress().getPort();
        String owner = "owner" + System.nanoTime();
        Files.write(Paths.get("gentools.ini"), ("[common]\ngenCodeServer=http://localhost:" + port
                + "\nowner=" + owner + "\n[autogen]\nproject=demo\ntables=user,role\nlocalSrcPath=out\n").getBytes());
        AutogenMain.main(new String[0]);
        for (String table : new String[] {"user", "role"}) {
            assertTrue(new String(Files.readAllBytes(Paths.get("out/demo/" + table + ".java"))).contains(owner));
        }
    }
}
