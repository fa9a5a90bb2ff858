package unnamed;

/**
 * Reports an atom whose declared size is smaller than the header it needs; flags holds that
 * minimum and is cut to a byte.
 */
public final class AtomSizeTooSmall implements ParserIssue {
    public final int atomSize;
    public final long size;
    public final byte flags;

    public AtomSizeTooSmall(int atomSize, long size, int flags) {
        this.atomSize = atomSize;
        this.size = size;
        this.flags = (byte) flags;
    }

    @Override
    public String toString() {
        String type = MediaUtil.fourCcToString(atomSize);
        return "AtomSizeTooSmall{type=" + type + ", size=" + size + ", minHeaderSize=" + flags + "}";
    }

}
