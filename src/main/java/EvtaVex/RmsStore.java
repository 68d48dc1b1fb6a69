/*
 * Opens or creates the record store named rydz and seeds it on first use; readRecord returns the
 * first record's bytes, or null when the read fails.
 */
package EvtaVex;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;

public final class RmsStore {

    public RecordStore recordStore;

    public RmsStore() {
        try {
            recordStore = RecordStore.openRecordStore("rydz", true);
            // An empty store gets two records, each a 4-byte int 0 written by DataOutputStream,
            // and GameCanvas reads 0 in the first one as no save. Record IDs start at 1, so these
            // become records 1 and 2.
            if (recordStore.getNumRecords() == 0) {
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream daos = new DataOutputStream(baos);
                    daos.writeInt(0);
                    byte[] data = baos.toByteArray();
                    recordStore.addRecord(data, 0, data.length);
                    recordStore.addRecord(data, 0, data.length);
                } catch (Exception e) {
                    System.out.println("RMS init Err");
                }
            }
        } catch (RecordStoreException e) {
        }
    }

    // Always reads the first record; the argument is not used.
    public final byte[] readRecord(int id) {
        byte[] data = null;
        try {
            data = recordStore.getRecord(1);
        } catch (RecordStoreFullException ex) {
        } catch (RecordStoreException ex) {
        }
        return data;
    }
}
