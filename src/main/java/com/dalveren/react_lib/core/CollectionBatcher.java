package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionBatcher {

    public interface BatchProcessor<T> {

        /**
         * Process one batch of collection elements.
         *
         * @param ids batch ids
         * @return count produced for the batch
         */
        int process(ArrayList<T> ids) throws Exception;
    }

    /**
     * Process input collection in batches
     */
    public static <T> int processInBatches(
            Collection<T> collection,
            int size,
            BatchProcessor<T> batchProcessor) throws Exception {

        // One list is reused and cleared after each call, so a processor must not keep a reference
        // to it.
        ArrayList<T> tmpList = new ArrayList<>();
        int countRltSum = 0;
        int index = 0;
        int batchnum = 1;

        // if input collection element count > batch size
        if (collection.size() > size) {
            for (T id : collection) {

                // add collection element to tmpList
                if (index < batchnum * size) {
                    tmpList.add(id);
                }

                // process first batchnum-1 collections
                else {
                    countRltSum += batchProcessor.process(tmpList);
                    tmpList.clear();
                    tmpList.add(id);
                    batchnum++;
                }
                ++index;
            }

            // process last batch
            if (tmpList.size() > 0) {
                countRltSum += batchProcessor.process(tmpList);
            }
        } else {
            // else added all elements to tmpList
            tmpList.addAll(collection);
            // process tmpList
            countRltSum += batchProcessor.process(tmpList);
        }

        return countRltSum;
    }
}
