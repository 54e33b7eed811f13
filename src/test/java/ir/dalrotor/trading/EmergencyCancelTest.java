package ir.dalrotor.trading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ir.dalrotor.api.ApiClient;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.emergencycancel.EmergencyCancelResponse;
import ir.dalrotor.repositories.EmergencyCancelViewModel2;
import ir.dalrotor.viewmodel.EmergencyCancelViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The emergency cancel of withdrawals through the security screen's view model: getting the link
 * issues a code, activating uses it up, and activating again without a new code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyCancelTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        ApiClient.setServerAddress(server.baseUrl());
        TradingTestSupport.login(server, "careful");
    }

    @After
    public void tearDown() {
        ApiClient.setServerAddress(null);
        server.stop();
    }

    @Test
    public void theLinksCodeActivatesTheCancelOnce() throws Exception {
        EmergencyCancelViewModel viewModel = new EmergencyCancelViewModel(new EmergencyCancelViewModel2());
        viewModel.getCode();
        Resource<EmergencyCancelResponse> code = TradingTestSupport.await(viewModel.getCodeResult(), r -> !(r instanceof Resource.Loading));
        assertTrue(code instanceof Resource.Success);
        EmergencyCancelResponse issued = ((Resource.Success<EmergencyCancelResponse>) code).getData();
        assertTrue(issued.getLink().endsWith("/" + issued.getCode()));

        viewModel.activate();
        Resource<EmergencyCancelResponse> activated = TradingTestSupport.await(viewModel.getActivateResult(), r -> !(r instanceof Resource.Loading));
        assertTrue(activated instanceof Resource.Success);
        assertEquals(issued.getCode(), ((Resource.Success<EmergencyCancelResponse>) activated).getData().getCode());

        viewModel.activate();
        Resource<EmergencyCancelResponse> again = TradingTestSupport.await(viewModel.getActivateResult(), r -> r instanceof Resource.Error);
        assertEquals(400, ((Resource.Error<EmergencyCancelResponse>) again).getStatusCode());
    }
}
