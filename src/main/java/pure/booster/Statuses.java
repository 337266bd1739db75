/*
 * Holds the latest memory, ROM and CPU figures. The fields are not final and are package-visible,
 * so code in this package can swap in new status objects.
 */
package pure.booster;

/**
 * The last figures Monitor read; zero until a read succeeds.
 */
public class Statuses {
    MemoryStatus memory = new MemoryStatus(0);
    RomStatus rom = new RomStatus(0);
    CpuStatus cpu = new CpuStatus(0);

    public MemoryStatus getMemoryStatus() {
        return memory;
    }

    public RomStatus getRomStatus() {
        return rom;
    }

    public CpuStatus getCpuStatus() {
        return cpu;
    }
}
