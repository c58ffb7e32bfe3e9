package barcode.encoder;

import barcode.encoder.o_2;

public final class UpcEConverter extends o_2 {

  // Two rows of ten six-bit parity masks; each mask in the second row is the complement of the one above it.
  public static final int[][] PARITY_PATTERNS = {{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};

  /**
   * Expands a UPC-E code to its UPC-A form.
   */
  public static String convertUPCEtoUPCA(String upce) {
    // upce needs at least 7 characters. Characters 1 to 6 are the middle digits, and a shorter
    // string throws StringIndexOutOfBoundsException.
    char[] middleDigits = new char[6];
    upce.getChars(1, 7, middleDigits, 0);
    StringBuilder result = new StringBuilder(12);
    result.append(upce.charAt(0));
    char lastDigit = middleDigits[5];
    // The last middle digit decides where the zeros go. For example, "0123450" gives
    // "01200000345", and "0123453" gives "01230000045".
    switch (lastDigit) {
      case '0':
      case '1':
      case '2':
        result.append(middleDigits, 0, 2);
        result.append(lastDigit);
        result.append("0000");
        result.append(middleDigits, 2, 3);
        break;
      case '3':
        result.append(middleDigits, 0, 3);
        result.append("00000");
        result.append(middleDigits, 3, 2);
        break;
      case '4':
        result.append(middleDigits, 0, 4);
        result.append("00000");
        result.append(middleDigits[4]);
        break;
      default:
        result.append(middleDigits, 0, 5);
        result.append("0000");
        result.append(lastDigit);
        break;
    }
    // The eighth character is appended when present
    if (upce.length() >= 8) {
      result.append(upce.charAt(7));
    }
    return result.toString();
  }
}
