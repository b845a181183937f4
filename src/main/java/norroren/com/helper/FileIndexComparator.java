package norroren.com.helper;

import java.io.File;
import java.util.Comparator;

/** Comparator for used to order files in ascending order in a File list base on a file name number marking */
public class FileIndexComparator implements Comparator {
  /**
   * Gets an int, specifically the number, from a file name
   * @param fileName the String filename with the number to retrieve
   * @return the number
   */
  public final int parseFileIndex(final String fileName) {
    int fileIndex = 0;

    try {
      // The index is the text between the first '_' and the last '.'. For example, "frame_12.jpg"
      // gives 12.
      fileIndex =
          Integer.parseInt(
              fileName.substring(fileName.indexOf('_') + 1, fileName.lastIndexOf('.')));

    } catch (final Exception ex) {
      // Something went wrong
      fileIndex = 0;
    }

    return fileIndex;
  }

  /**
   * Compares the numbers embedded in the name of the files
   * @param comparableObject1 the File that is first for comparison
   * @param comparableObject2 the File that is second for comparison
   * @return the difference of the two values
   */
  @Override
  public int compare(Object comparableObject1, Object comparableObject2) {
    File file1 = (File) comparableObject1;
    File file2 = (File) comparableObject2;
    int fileIndex1 = parseFileIndex(file1.getName());
    int fileIndex2 = parseFileIndex(file2.getName());
    // Gives ascending order by index, for example 3 before 12, rather than the string order "12"
    // before "3".
    return fileIndex1 - fileIndex2;
  }
}
