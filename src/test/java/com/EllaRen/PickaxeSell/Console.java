package com.EllaRen.PickaxeSell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The stand-in server as the README's start runs it, in a folder of its own, fed console lines. */
class Console implements AutoCloseable {

    private final Process process;
    private final PrintWriter in;
    private final BufferedReader out;

    Console(Path folder) throws IOException {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "standin.Server")
                .directory(folder.toFile()).start();
        in = new PrintWriter(process.getOutputStream(), true);
        out = process.inputReader();
    }

    /** Types the lines and gives what the server printed for them, up to its answer to "sync". */
    List<String> type(String... lines) throws IOException {
        in.println(String.join("\n", lines) + "\nsync");
        List<String> printed = new ArrayList<>();
        for (String line; !(line = Objects.requireNonNull(out.readLine())).equals("Unknown line: sync"); ) {
            printed.add(line);
        }
        return printed;
    }

    @Override
    public void close() {
        process.destroy();
    }
}
