package unnamed;

/**
 * Reports an atom whose declared size is smaller than the header it needs; minHeaderSize holds
 * that minimum and is cut to a byte.
 */
public final class AtomSizeTooSmall implements ParserIssue {
    public final int atomType;
    public final long size;
    public final byte minHeaderSize;

    public AtomSizeTooSmall(int atomType, long size, int minHeaderSize) {
        this.atomType = atomType;
        this.size = size;
        this.minHeaderSize = (byte) minHeaderSize;
    }

    @Override
    public String toString() {
        String type = MediaUtil.fourCcToString(atomType);
        return "AtomSizeTooSmall{type=" + type + ", size=" + size + ", minHeaderSize=" + minHeaderSize + "}";
    }

}
