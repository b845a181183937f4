/*
 * Contract for writing and reading string contents, either by path or through a caller-supplied
 * stream; each method may throw IOException.
 */
package norroren.com.norroren_interface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface File {
  void write(final String path, final String data) throws IOException;
  void write(final OutputStream outputStream, final String writable) throws IOException;

  String read(final InputStream inputStream) throws IOException;
  String read(final String fileName) throws IOException;
}
