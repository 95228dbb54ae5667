/*
 * Reads a Data Matrix symbol given as a bit matrix. The constructor checks the size, picks the
 * matching Version and copies the modules inside each data region into one contiguous mapping
 * matrix, dropping the two-module borders between regions. Callers then pull codeword bits with
 * readUtah or readModule. These wrap out-of-range coordinates and mark each module they read in
 * visitedMatrix.
 */
package app.qrcode;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.FormatException;

/**
 * Turns a Data Matrix bit matrix into its mapping matrix of data modules.
 */
public final class BitMatrixParser {

    public final BitMatrix dataMatrix;
    /**
     * Same width and height as dataMatrix; it starts all clear and gains a set bit for every
     * module read.
     */
    public final BitMatrix visitedMatrix;
    public final Version version;

    /**
     * Throws if the dimensions don't correspond to a valid Data Matrix size.
     */
    public BitMatrixParser(BitMatrix bitMatrix) throws FormatException {
        int rows = bitMatrix.getHeight();
        // Rows must be even and between 8 and 144, the smallest and largest heights in the version
        // table.
        if (rows < 8 || rows > 144 || (rows & 1) != 0) {
            throw FormatException.getFormatInstance();
        }
        int columns = bitMatrix.getWidth();
        version = findVersion(rows, columns);
        this.dataMatrix = extractDataRegion(bitMatrix);
        visitedMatrix = new BitMatrix(this.dataMatrix.getWidth(), this.dataMatrix.getHeight());
    }

    private static Version findVersion(int numRows, int numColumns) throws FormatException {
        if ((numRows & 1) != 0 || (numColumns & 1) != 0) {
            throw FormatException.getFormatInstance();
        }
        // Linear scan in which rows are matched against dimensionX and columns against dimensionY,
        // so a transposed rectangle finds no version.
        for (Version version : Version.VERSIONS) {
            if (version.dimensionX == numRows && version.dimensionY == numColumns) {
                return version;
            }
        }
        throw FormatException.getFormatInstance();
    }

    /**
     * Reads a bit of the mapping matrix accounting for boundary wrapping.
     */
    public boolean readModule(int row, int column, int numRows, int numColumns) {
        if (row < 0) {
            row += numRows;
            // Wrapping off the top shifts the column by 4 - ((numRows + 4) & 7): with numRows 8
            // that is 4 - 4 = 0, and with numRows 10 it is 4 - 6 = -2.
            column += 4 - ((numRows + 4) & 0x07);
        }
        if (column < 0) {
            column += numColumns;
            // The column wrap adjusts the row in the same way using numColumns. Both wraps can
            // apply to one read, and the column test sees the column already shifted by the row
            // wrap.
            row += 4 - ((numColumns + 4) & 0x07);
        }
        visitedMatrix.set(column, row);
        return dataMatrix.get(column, row);
    }

    /**
     * Reads the 8 bits of the standard Utah-shaped pattern.
     */
    public int readUtah(int row, int column, int numRows, int numColumns) {
        // Reads eight modules in a fixed order and shifts each into the low bit, so the module at
        // (row - 2, column - 2) ends up as bit 7 and the one at (row, column) as bit 0.
        int currentByte = 0;
        if (readModule(row - 2, column - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(row - 2, column - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(row - 1, column - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(row - 1, column - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(row - 1, column, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(row, column - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(row, column - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(row, column, numRows, numColumns)) {
            currentByte |= 1;
        }
        return currentByte;
    }

    /**
     * Extracts the data region from a {@link BitMatrix} that contains alignment patterns
     * @return a matrix containing only data bits
     */
    private BitMatrix extractDataRegion(BitMatrix bitMatrix) {
        int symbolSizeRows = version.dimensionX;
        int symbolSizeColumns = version.dimensionY;

        if (bitMatrix.getHeight() != symbolSizeRows) {
            throw new IllegalArgumentException("Dimension of bitMarix must match the version size");
        }

        int dataRegionSizeRows = version.alignmentWidth;
        int dataRegionSizeColumns = version.alignmentHeight;

        // Integer division gives the region count. For version 10 (32 by 32, regions 14 by 14) it
        // is 32 / 14 = 2 in each direction, giving a 28 by 28 result.
        int numDataRegionsRow = symbolSizeRows / dataRegionSizeRows;
        int numDataRegionsColumn = symbolSizeColumns / dataRegionSizeColumns;

        int sizeDataRegionRow = numDataRegionsRow * dataRegionSizeRows;
        int sizeDataRegionColumn = numDataRegionsColumn * dataRegionSizeColumns;

        BitMatrix bitMatrixWithoutAlignment = new BitMatrix(sizeDataRegionColumn, sizeDataRegionRow);
        for (int dataRegionRow = 0; dataRegionRow < numDataRegionsRow; ++dataRegionRow) {
            int dataRegionRowOffset = dataRegionRow * dataRegionSizeRows;
            for (int dataRegionColumn = 0; dataRegionColumn < numDataRegionsColumn; ++dataRegionColumn) {
                int dataRegionColumnOffset = dataRegionColumn * dataRegionSizeColumns;
                for (int i = 0; i < dataRegionSizeRows; ++i) {
                    // Each region occupies its own size plus 2 modules, and the +1 skips the
                    // leading border; region row 1 of version 10 starts reading at 1 * 16 + 1 =
                    // 17.
                    int readRowOffset = dataRegionRow * (dataRegionSizeRows + 2) + 1 + i;
                    int writeRowOffset = dataRegionRowOffset + i;
                    for (int j = 0; j < dataRegionSizeColumns; ++j) {
                        int readColumnOffset = dataRegionColumn * (dataRegionSizeColumns + 2) + 1 + j;
                        if (bitMatrix.get(readColumnOffset, readRowOffset)) {
                            int writeColumnOffset = dataRegionColumnOffset + j;
                            bitMatrixWithoutAlignment.set(writeColumnOffset, writeRowOffset);
                        }
                    }
                }
            }
        }

        return bitMatrixWithoutAlignment;
    }

}
