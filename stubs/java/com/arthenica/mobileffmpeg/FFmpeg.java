// Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica.mobileffmpeg.FFmpeg): that library (native encoders) is not
// served. It encodes nothing: execute() joins the command's inputs (an image sequence "-i dir/%d.jpg" from the
// first frame found among "-start_number" and the next four numbers, as ffmpeg's image2 input does, the frames of
// a "-i" directory in numeric order, a single "-i" file, or the files of a "-f concat" list) byte by byte into the
// output path, the last argument, so the SDK's video pipeline runs end to end. Return code 0 on success, 1 when no
// input is readable, 255 after cancel().
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FFmpeg {

    private static volatile boolean cancelled;

    public static int execute(String command) {
        // Clearing the flag here drops any cancel() made before the run, and the flag is read only
        // between input files, so a file being copied is always finished; the library's cancel
        // stops the running command itself.
        cancelled = false;
        String[] args = command.trim().split("\\s+");
        List<File> inputs = new ArrayList<>();
        boolean concat = false;
        int startNumber = 0;
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("-f") && args[i + 1].equals("concat")) {
                concat = true;
            } else if (args[i].equals("-start_number")) {
                startNumber = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("-i") && args[i + 1].contains("%d")) {
                int first = startNumber;
                while (first < startNumber + 4 && !new File(args[i + 1].replace("%d", String.valueOf(first))).isFile()) {
                    first++;
                }
                for (int n = first; new File(args[i + 1].replace("%d", String.valueOf(n))).isFile(); n++) {
                    inputs.add(new File(args[i + 1].replace("%d", String.valueOf(n))));
                }
            } else if (args[i].equals("-i")) {
                inputs.addAll(expand(new File(args[i + 1]), concat));
            }
        }
        File output = new File(args[args.length - 1]);
        if (inputs.isEmpty()) {
            return finish(1, "No input readable in: " + command);
        }
        byte[] buffer = new byte[8192];
        try (OutputStream out = new FileOutputStream(output)) {
            for (File input : inputs) {
                if (cancelled) {
                    return finish(Config.RETURN_CODE_CANCEL, "Cancelled");
                }
                try (InputStream in = new FileInputStream(input)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            return finish(1, e.toString());
        }
        return finish(Config.RETURN_CODE_SUCCESS, inputs.size() + " input(s) joined into " + output);
    }

    public static void cancel() {
        cancelled = true;
    }

    private static int finish(int rc, String output) {
        Config.lastReturnCode = rc;
        Config.lastCommandOutput = output;
        return rc;
    }

    private static List<File> expand(File input, boolean concatList) {
        List<File> files = new ArrayList<>();
        if (input.isDirectory()) {
            File[] frames = input.listFiles(File::isFile);
            if (frames != null) {
                Arrays.sort(frames, Comparator.comparingLong(FFmpeg::frameNumber).thenComparing(File::getName));
                files.addAll(Arrays.asList(frames));
            }
        } else if (concatList && input.isFile()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(input))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.startsWith("file ")) {
                        // A relative path is taken from the working directory, whereas ffmpeg's
                        // concat demuxer resolves it against the list file's folder; quotes are
                        // dropped anywhere in the line.
                        File listed = new File(line.substring(5).trim().replace("'", ""));
                        if (listed.isFile()) {
                            files.add(listed);
                        }
                    }
                }
            } catch (IOException ignored) {
            }
        } else if (input.isFile()) {
            files.add(input);
        }
        return files;
    }

    private static long frameNumber(File file) {
        String digits = file.getName().replaceAll("\\D", "");
        return digits.isEmpty() ? Long.MAX_VALUE : Long.parseLong(digits.substring(0, Math.min(digits.length(), 18)));
    }
}
