package utils;

import com.bellevan.app.models.SubmitRequest;

import java.util.Comparator;

/**
 * Approval requests newest first (by their created_at text, "yyyy-MM-dd HH:mm:ss").
 */
public class RequestComparator implements Comparator<SubmitRequest> {

    @Override
    public int compare(SubmitRequest first, SubmitRequest second) {
        return second.getCreatedAt().compareTo(first.getCreatedAt());
    }
}
