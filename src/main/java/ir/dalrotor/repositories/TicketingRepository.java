/*
 * Each public call builds one Retrofit call and hands it to the shared enqueue helper with the
 * LiveData for that kind of reply. enqueue posts Loading, then Success with the parsed body or
 * Error with a code and message. Every operation writes to its own LiveData, so observing one
 * screen's state never sees another call's replies. New tickets and comments travel as multipart
 * form fields made by text, with the attachment parts passed through unchanged.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import ir.dalrotor.App;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.BaseModelTicket;
import ir.dalrotor.models.ticketing.Comment;
import ir.dalrotor.models.ticketing.Ticket;
import ir.dalrotor.models.ticketing.TicketData;
import ir.dalrotor.models.ticketing.TicketsData;
import ir.dalrotor.models.ticketing.TopicsData;
import ir.dalrotor.utils.ErrorHelper;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Support tickets: topics, the user's tickets, one ticket with its comments, new tickets and
 * comments (multipart, with attachments), closing and rating. Each call posts Loading, then one
 * Success or Error, to its own LiveData.
 */
public final class TicketingRepository {
    private final DalrotorApi apiService;
    /**
     * Replies to fetchTopics.
     */
    private final MutableLiveData<Resource<BaseModelTicket<TopicsData>>> topicsData = new MutableLiveData<>();
    /** Replies to createTicket. */
    private final MutableLiveData<Resource<BaseModelTicket<TicketsData>>> ticketsData = new MutableLiveData<>();
    /** Replies to fetchTickets. */
    private final MutableLiveData<Resource<BaseModelTicket<TicketsData>>> ticketListData = new MutableLiveData<>();
    /** Replies to fetchTicketsByTopic (one ticket by its id). */
    private final MutableLiveData<Resource<BaseModelTicket<TicketData>>> ticketDetailData = new MutableLiveData<>();
    /** Replies to sendComment. */
    private final MutableLiveData<Resource<BaseModelTicket<TicketsData>>> ticketsSummaryData = new MutableLiveData<>();
    /** Replies to submitRating. */
    private final MutableLiveData<Resource<BaseModelTicket<TicketData>>> ticketReplyData = new MutableLiveData<>();
    /**
     * Replies to closeTicket.
     */
    private final MutableLiveData<Resource<BaseModelTicket<TicketData>>> ticketCloseData = new MutableLiveData<>();

    public TicketingRepository() {
        this.apiService = App.getInstance().getApi();
    }

    public LiveData<Resource<BaseModelTicket<TopicsData>>> getTopicsData() {
        return topicsData;
    }

    public LiveData<Resource<BaseModelTicket<TicketsData>>> getTicketsData() {
        return ticketsData;
    }

    public LiveData<Resource<BaseModelTicket<TicketsData>>> getTicketListData() {
        return ticketListData;
    }

    public LiveData<Resource<BaseModelTicket<TicketData>>> getTicketDetailData() {
        return ticketDetailData;
    }

    public LiveData<Resource<BaseModelTicket<TicketsData>>> getTicketsSummaryData() {
        return ticketsSummaryData;
    }

    public LiveData<Resource<BaseModelTicket<TicketData>>> getTicketReplyData() {
        return ticketReplyData;
    }

    public LiveData<Resource<BaseModelTicket<TicketData>>> getTicketCloseData() {
        return ticketCloseData;
    }

    public void fetchTopics() {
        // Every call follows the same pattern: build the Retrofit call, then let enqueue report
        // into the matching LiveData.
        enqueue(apiService.getTicketTopics(), topicsData);
    }

    public void fetchTickets() {
        enqueue(apiService.getTickets(), ticketListData);
    }

    /**
     * Despite the name, this asks for one ticket by its id.
     */
    public void fetchTicketsByTopic(int ticketId) {
        enqueue(apiService.getTicket(ticketId), ticketDetailData);
    }

    public void closeTicket(int ticketId) {
        enqueue(apiService.closeTicket(ticketId), ticketCloseData);
    }

    /**
     * The rating and note are passed to the API call unchanged; their range is not checked here.
     */
    public void submitRating(int ticketId, int rating, String ratingNote) {
        enqueue(apiService.rateTicket(ticketId, rating, ratingNote), ticketReplyData);
    }

    public void sendComment(Comment comment, ArrayList<MultipartBody.Part> files) {
        // The ticket id is sent as its decimal text, so a null ticket id sends the text "null". A
        // null content becomes an empty field.
        enqueue(apiService.createTicketComment(text(String.valueOf(comment.getTicket())), text(comment.getContent()), files), ticketsSummaryData);
    }

    public void createTicket(Ticket ticket, ArrayList<MultipartBody.Part> files) {
        // The topic id is sent as text, the same way as in sendComment. A ticket built with the
        // two-argument constructor supplies both fields.
        enqueue(apiService.createTicket(text(String.valueOf(ticket.getTopicId())), text(ticket.getContent()), files), ticketsData);
    }

    /**
     * A null value is sent as an empty form field rather than skipped.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(value == null ? "" : value, MultipartBody.FORM);
    }

    /**
     * Each call reports into its own target, so two different requests never overwrite each
     * other's state. Two calls of the same kind share the target, and whichever reply comes last
     * wins.
     */
    private static <T> void enqueue(Call<T> call, MutableLiveData<Resource<T>> target) {
        // The raw cast lets the one shared Loading instance fill any Resource type. It is posted
        // before enqueueing, so observers see Loading before any reply.
        target.postValue((Resource) Resource.Loading.INSTANCE);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A 2xx status with no body counts as an Error, not as a Success holding null.
                if (response.isSuccessful() && response.body() != null) {
                    target.postValue(new Resource.Success<>(response.body()));
                } else {
                    // The Error carries only the HTTP code and reason phrase; any message in the
                    // error body is not read.
                    target.postValue(new Resource.Error<>(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Code 0 marks a failure with no HTTP answer, such as no connection.
                target.postValue(new Resource.Error<>(0, ErrorHelper.getErrorMessage(t)));
            }
        });
    }
}
