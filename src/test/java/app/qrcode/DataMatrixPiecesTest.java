package app.qrcode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;

/** The Data Matrix pieces read a symbol that zxing's own writer made. */
public class DataMatrixPiecesTest {

    @Test
    public void parserReadsTheFirstCodeword() throws Exception {
        BitMatrix symbol = new DataMatrixWriter().encode("Hello", BarcodeFormat.DATA_MATRIX, 0, 0);
        BitMatrixParser parser = new BitMatrixParser(symbol);

        com.google.zxing.datamatrix.decoder.Version real =
                com.google.zxing.datamatrix.decoder.Version.getVersionForDimensions(symbol.getHeight(), symbol.getWidth());
        assertEquals(real.getVersionNumber(), parser.version.versionNumber);
        assertEquals(real.getTotalCodewords(), parser.version.totalCodewords);
        int rows = parser.dataMatrix.getHeight();
        int columns = parser.dataMatrix.getWidth();
        assertEquals(real.getSymbolSizeRows() - 2, rows);
        // The first codeword sits in the Utah shape at row 4, column 0; ASCII 'H' is stored as 'H' + 1.
        assertEquals('H' + 1, parser.readUtah(4, 0, rows, columns));
    }

    @Test(expected = FormatException.class)
    public void oddSizeIsNotDataMatrix() throws Exception {
        new BitMatrixParser(new BitMatrix(11, 11));
    }
}
