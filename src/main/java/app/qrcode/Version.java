/*
 * Describes the fixed set of Data Matrix symbol sizes. Each Version gives the symbol's height and
 * width in modules, the size of each data region and its error-correction layout. The VERSIONS
 * table is built once when the class loads, and each constructor derives the total codeword count
 * from its EcBlocks. BitMatrixParser searches this table by symbol size and uses the region sizes
 * to strip region borders.
 */
package app.qrcode;

/**
 * Data Matrix 符号版本定义类。
 *
 * <p>包含正方形和矩形两类符号尺寸。</p>
 *
 */
public final class Version {


    /**
     * 所有可能的版本（大小）
     */
    public static final Version[] VERSIONS = buildVersions();

    public final int versionNumber;
    /**
     * dimensionX is the symbol's row count and dimensionY its column count, as BitMatrixParser
     * matches them.
     */
    public final int dimensionX;
    public final int dimensionY;
    /**
     * alignmentWidth and alignmentHeight are the rows and columns of one data region without its
     * border; version 25 (8 by 18) has a single 6 by 16 region.
     */
    public final int alignmentWidth;
    public final int alignmentHeight;
    public final EcBlocks ecBlocks;
    /**
     * Data plus error-correction codewords, summed over every block.
     */
    public final int totalCodewords;

    /**
     * Derives totalCodewords during construction, so ecBlocks must be non-null and fully built, or
     * the loop fails.
     */
    public Version(int versionNumber, int dimensionX, int dimensionY, int alignmentWidth,
                    int alignmentHeight, EcBlocks ecBlocks) {
        this.versionNumber = versionNumber;
        this.dimensionX = dimensionX;
        this.dimensionY = dimensionY;
        this.alignmentWidth = alignmentWidth;
        this.alignmentHeight = alignmentHeight;
        this.ecBlocks = ecBlocks;

        // 计算码字总数
        int total = 0;
        int ecCodewords = ecBlocks.ecCodewordsPerBlock;
        EcBlock[] ecbArray = ecBlocks.blocks;
        for (EcBlock ecBlock : ecbArray) {
            // Each group adds count blocks of dataCodewords plus the shared ecCodewords; version
            // 24 gives 8 * (156 + 62) + 2 * (155 + 62) = 1744 + 434 = 2178.
            total += ecBlock.count * (ecBlock.dataCodewords + ecCodewords);
        }
        this.totalCodewords = total;
    }

    @Override
    public String toString() {
        return String.valueOf(versionNumber);
    }

    /**
     * 构建所有可能的版本信息
     *
     * @return 所有版本信息数组
     */
    private static Version[] buildVersions() {
        // Every entry has a distinct size pair, so the result of findVersion's scan does not
        // depend on order. versionNumber is given explicitly rather than taken from the array
        // index.
        return new Version[]{
                new Version(1, 10, 10, 8, 8,
                        new EcBlocks(5, new EcBlock(1, 3))),
                new Version(2, 12, 12, 10, 10,
                        new EcBlocks(7, new EcBlock(1, 5))),
                new Version(3, 14, 14, 12, 12,
                        new EcBlocks(10, new EcBlock(1, 8))),
                new Version(4, 16, 16, 14, 14,
                        new EcBlocks(12, new EcBlock(1, 12))),
                new Version(5, 18, 18, 16, 16,
                        new EcBlocks(14, new EcBlock(1, 18))),
                new Version(6, 20, 20, 18, 18,
                        new EcBlocks(18, new EcBlock(1, 22))),
                new Version(7, 22, 22, 20, 20,
                        new EcBlocks(20, new EcBlock(1, 30))),
                new Version(8, 24, 24, 22, 22,
                        new EcBlocks(24, new EcBlock(1, 36))),
                new Version(9, 26, 26, 24, 24,
                        new EcBlocks(28, new EcBlock(1, 44))),
                new Version(10, 32, 32, 14, 14,
                        new EcBlocks(36, new EcBlock(1, 62))),
                new Version(11, 36, 36, 16, 16,
                        new EcBlocks(42, new EcBlock(1, 86))),
                new Version(12, 40, 40, 18, 18,
                        new EcBlocks(48, new EcBlock(1, 114))),
                new Version(13, 44, 44, 20, 20,
                        new EcBlocks(56, new EcBlock(1, 144))),
                new Version(14, 48, 48, 22, 22,
                        new EcBlocks(68, new EcBlock(1, 174))),
                new Version(15, 52, 52, 24, 24,
                        new EcBlocks(42, new EcBlock(2, 102))),
                new Version(16, 64, 64, 14, 14,
                        new EcBlocks(56, new EcBlock(2, 140))),
                new Version(17, 72, 72, 16, 16,
                        new EcBlocks(36, new EcBlock(4, 92))),
                new Version(18, 80, 80, 18, 18,
                        new EcBlocks(48, new EcBlock(4, 114))),
                new Version(19, 88, 88, 20, 20,
                        new EcBlocks(56, new EcBlock(4, 144))),
                new Version(20, 96, 96, 22, 22,
                        new EcBlocks(68, new EcBlock(4, 174))),
                new Version(21, 104, 104, 24, 24,
                        new EcBlocks(56, new EcBlock(6, 136))),
                new Version(22, 120, 120, 18, 18,
                        new EcBlocks(68, new EcBlock(6, 175))),
                new Version(23, 132, 132, 20, 20,
                        new EcBlocks(62, new EcBlock(8, 163))),
                new Version(24, 144, 144, 22, 22,
                        new EcBlocks(62, new EcBlock(8, 156), new EcBlock(2, 155))),

                // 矩形尺寸
                new Version(25, 8, 18, 6, 16,
                        new EcBlocks(7, new EcBlock(1, 5))),
                new Version(26, 8, 32, 6, 14,
                        new EcBlocks(11, new EcBlock(1, 10))),
                new Version(27, 12, 26, 10, 24,
                        new EcBlocks(14, new EcBlock(1, 16))),
                new Version(28, 12, 36, 10, 16,
                        new EcBlocks(18, new EcBlock(1, 22))),
                new Version(29, 16, 36, 14, 16,
                        new EcBlocks(24, new EcBlock(1, 32))),
                new Version(30, 16, 48, 14, 22,
                        new EcBlocks(28, new EcBlock(1, 49)))
        };
    }

    public static final class EcBlocks {
        /**
         * Error-correction codewords per block, shared by every group in blocks.
         */
        public final int ecCodewordsPerBlock;
        /**
         * Holds one group for every version except 24, which has two groups with different data
         * sizes.
         */
        public final EcBlock[] blocks;

        /**
         * Private, so only Version can create error-correction layouts.
         */
        private EcBlocks(int ecCodewordsPerBlock, EcBlock ecBlock) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            this.blocks = new EcBlock[]{ecBlock};
        }

        private EcBlocks(int ecCodewordsPerBlock, EcBlock ecBlock1, EcBlock ecBlock2) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            this.blocks = new EcBlock[]{ecBlock1, ecBlock2};
        }

    }

    public static final class EcBlock {
        /**
         * Number of blocks in this group that share the same data size.
         */
        public final int count;
        /**
         * Data codewords in each block of the group, not counting error correction.
         */
        public final int dataCodewords;

        private EcBlock(int count, int dataCodewords) {
            this.count = count;
            this.dataCodewords = dataCodewords;
        }

    }

}
