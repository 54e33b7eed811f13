/*
 * Stands in front of TicketingRepository. Seven LiveData streams (topics, two ticket lists,
 * detail, summary, reply and close results) are each taken from the repository on first read,
 * without sending any request. The load, close, send, create and rate methods each forward one
 * repository call and return nothing. Separately, it keeps two in-memory lists, tickets and
 * topics, which callers fill through setTickets and setTopics and read back through the getters.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.data.Resource;
import ir.dalrotor.models.BaseModelTicket;
import ir.dalrotor.models.ticketing.Comment;
import ir.dalrotor.models.ticketing.Ticket;
import ir.dalrotor.models.ticketing.TicketData;
import ir.dalrotor.models.ticketing.TicketsData;
import ir.dalrotor.models.ticketing.Topic;
import ir.dalrotor.models.ticketing.TopicsData;
import ir.dalrotor.repositories.TicketingRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TicketingViewModel extends ViewModel {

    private final TicketingRepository repository;
    /**
     * Each Lazy caches the first LiveData the repository returns, so repeated getter calls give
     * every observer the same object.
     */
    private final Lazy topicsData$delegate;
    private final Lazy ticketsData$delegate;
    private final Lazy ticketListData$delegate;
    private final Lazy ticketDetailData$delegate;
    private final Lazy ticketsSummaryData$delegate;
    private final Lazy ticketReplyData$delegate;
    private final Lazy ticketCloseData$delegate;
    /**
     * These lists are never reassigned. getTickets and getTopics return the lists themselves, so
     * changes a caller makes through them show up here.
     */
    private final ArrayList<Ticket> tickets;
    private final ArrayList<Topic> topics;

    public TicketingViewModel(TicketingRepository repository) {
        super();
        this.repository = repository;

        this.topicsData$delegate = LazyKt.lazy(() -> getRepository().getTopicsData());
        this.ticketsData$delegate = LazyKt.lazy(() -> getRepository().getTicketsData());
        this.ticketListData$delegate = LazyKt.lazy(() -> getRepository().getTicketListData());
        this.ticketDetailData$delegate = LazyKt.lazy(() -> getRepository().getTicketDetailData());
        this.ticketsSummaryData$delegate = LazyKt.lazy(() -> getRepository().getTicketsSummaryData());
        this.ticketReplyData$delegate = LazyKt.lazy(() -> getRepository().getTicketReplyData());
        this.ticketCloseData$delegate = LazyKt.lazy(() -> getRepository().getTicketCloseData());

        this.tickets = new ArrayList<>();
        this.topics = new ArrayList<>();
    }

    public final TicketingRepository getRepository() {
        return this.repository;
    }

    public final ArrayList<Ticket> getTickets() {
        return this.tickets;
    }

    public final void loadTickets() {
        this.repository.fetchTickets();
    }

    public final ArrayList<Topic> getTopics() {
        return this.topics;
    }

    public final void loadTopics() {
        this.repository.fetchTopics();
    }

    public final void loadTicketsByTopic(int topicId) {
        this.repository.fetchTicketsByTopic(topicId);
    }

    public final void closeTicket(int ticketId) {
        this.repository.closeTicket(ticketId);
    }

    /**
     * The okhttp multipart parts are passed through untouched; building their names and media
     * types is up to the caller.
     */
    public final void sendComment(Comment comment, ArrayList<okhttp3.MultipartBody.Part> files) {
        this.repository.sendComment(comment, files);
    }

    public final void createTicket(Ticket ticket, ArrayList<okhttp3.MultipartBody.Part> files) {
        this.repository.createTicket(ticket, files);
    }

    public final LiveData<Resource<BaseModelTicket<TopicsData>>> getTopicsData() {
        return (LiveData) this.topicsData$delegate.getValue();
    }

    public final LiveData<Resource<BaseModelTicket<TicketsData>>> getTicketsData() {
        return (LiveData) this.ticketsData$delegate.getValue();
    }

    public final LiveData<Resource<BaseModelTicket<TicketsData>>> getTicketListData() {
        return (LiveData) this.ticketListData$delegate.getValue();
    }

    public final LiveData<Resource<BaseModelTicket<TicketData>>> getTicketDetailData() {
        return (LiveData) this.ticketDetailData$delegate.getValue();
    }

    public final LiveData<Resource<BaseModelTicket<TicketsData>>> getTicketsSummaryData() {
        return (LiveData) this.ticketsSummaryData$delegate.getValue();
    }

    public final LiveData<Resource<BaseModelTicket<TicketData>>> getTicketReplyData() {
        return (LiveData) this.ticketReplyData$delegate.getValue();
    }

    public final LiveData<Resource<BaseModelTicket<TicketData>>> getTicketCloseData() {
        return (LiveData) this.ticketCloseData$delegate.getValue();
    }

    public final void submitRating(int ticketId, int rate, String ratingNote) {
        this.repository.submitRating(ticketId, rate, ratingNote);
    }

    /**
     * Clears and refills the list instead of replacing it, so references handed out earlier by
     * getTopics see the new contents. Passing in the very list getTopics returned empties it
     * before addAll copies anything.
     */
    public final void setTopics(List<Topic> topicArray) {
        this.topics.clear();
        this.topics.addAll(topicArray);
    }

    /**
     * Follows the same clear-then-copy rule as setTopics. A null list throws NullPointerException
     * after the old tickets are already cleared.
     */
    public final void setTickets(List<Ticket> ticketsArray) {
        this.tickets.clear();
        this.tickets.addAll(ticketsArray);
    }
}
