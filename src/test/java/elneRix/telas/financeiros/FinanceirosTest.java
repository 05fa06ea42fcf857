/*
 * Drives the cash-entry and installment-edit windows the way a user would. Before each window is
 * created, digitarEGravar schedules a task that finds the window by title, types into its text
 * fields in order, picks a combo entry and presses the first button. The window constructor is
 * called right after, and the assertions that follow read mostrado and ficouAberta, so the task
 * has run by the time the constructor returns. Results are then checked in the database, which is
 * reset before every test.
 */
package elneRix.telas.financeiros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import elneRix.Teste;
import elneRix.uteis.Gerente;
import elneRix.modelo.ContaReceber;

import limasoftware.conversao.ConverteDatas;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Before;
import org.junit.Test;

public class FinanceirosTest {

	/** o que cada campo mostrava e se a janela seguiu aberta depois de Gravar */
	private String[] mostrado = new String[5];

	/**
	 * True when the window was still open after Gravar, which the invalid-input tests take as a
	 * rejected save.
	 */
	private boolean ficouAberta;

	@Before
	public void preparar() throws Exception {
		Teste.prepararBanco();
	}

	/**
	 * Quando a janela abrir, lê os seus campos, digita os textos (null deixa o campo como está) e sai
	 * de cada campo, escolhe o tipo (-1 não escolhe) e aperta Gravar; se ela seguir aberta, fecha.
	 */
	private void digitarEGravar(final String titulo, final int tipo, final String... textos) {
		Teste.depois(800, new Runnable() {
			public void run() {
				Shell janela = Teste.janela(titulo);
				for (int i = 0; i < textos.length; i++) {
					// The i-th text field of the window takes the i-th text, so the texts must
					// follow the window's field order.
					Text campo = Teste.controle(janela, Text.class, i);
					mostrado[i] = campo.getText();
					if (textos[i] != null)
						campo.setText(textos[i]);
					// Focus-out is fired even on fields left unchanged, so their leave-field
					// handlers run; for example, the date mask turns 14122026 into 14/12/2026.
					campo.notifyListeners(SWT.FocusOut, new Event());
				}
				if (tipo >= 0)
					Teste.controle(janela, Combo.class, 0).select(tipo);
				Teste.controle(janela, Button.class, 0).notifyListeners(SWT.Selection, new Event());
				// A disposed window means Gravar closed it.
				ficouAberta = !janela.isDisposed();
				if (ficouAberta)
					janela.close();
			}
		});
	}

	@Test
	public void lancamentoDeCaixaCreditoEDebito() throws Exception {
		// The first field is left untouched and read back as the next entry code; combo entry 0 is
		// stored as type C and "50" as 50.00.
		digitarEGravar("Financeiros", 0, null, "14122026", "10:15:00", "Troco inicial", "50");
		new LancamentoCaixa(null, 3);
		assertEquals("1", mostrado[0]);
		// Combo entry 1 is stored as type D, and 1.234,56 becomes 1234.56; both rows carry cash 3
		// from the constructor.
		digitarEGravar("Financeiros", 1, null, "15/12/2026", "18:00:00", "Sangria", "1.234,56");
		new LancamentoCaixa(null, 3);
		assertEquals("2", mostrado[0]);
		assertEquals("2026-12-14 10:15:00 Troco inicial C 50.00 3 | 2026-12-15 18:00:00 Sangria D 1234.56 3",
				Gerente.selecionaValor("select string_agg(concat_ws(' ', ddata, thora, chistorico, ctipo, nvalor, ncaixa), ' | ' order by ncodigo) from caixa"));
	}

	@Test
	public void lancamentoComDataInvalidaNaoGrava() throws Exception {
		Teste.fecharMensagem();
		// 31 February fails the strict date parse, so the window must stay open and nothing is
		// written.
		digitarEGravar("Financeiros", 0, null, "31/02/2026", "10:15:00", "Troco", "50,00");
		new LancamentoCaixa(null, 3);
		assertTrue(ficouAberta);
		assertEquals("Verifique a data informada!", Teste.mensagem);
		assertEquals("0", Gerente.selecionaValor("select count(*) from caixa"));
	}

	@Test
	public void novaParcelaDoCliente() throws Exception {
		// The fields are number, installment, issue date, due date and value. The new installment
		// for client 2 gets code 4, after the three seeded ones, and is stored unpaid.
		digitarEGravar(" Parcela", -1, "NF 55", "2", "10/12/2026", "10/01/2027", "99,90");
		EditarParcelaConta tela = new EditarParcelaConta(null, 2);
		assertTrue(tela.getAlteracao());
		assertEquals("NF 55 2 2026-12-10 2027-01-10 99.90 0 2",
				Gerente.selecionaValor("select concat_ws(' ', cnumero, cparcela, demissao, dvencimento, nvalor, npago, ncliente) from conta_receber where ncodigo = 4"));
	}

	@Test
	public void alterarParcelaExistente() throws Exception {
		ContaReceber conta = new ContaReceber();
		conta.setCodigo(1);
		conta.setNumero("100");
		conta.setParcela("1");
		conta.setEmissao(ConverteDatas.convDateUserBean("01/11/2026"));
		conta.setVencimento(ConverteDatas.convDateUserBean("01/12/2026"));
		conta.setValor(20f);
		// The null entries keep the installment and issue date as loaded from the object.
		digitarEGravar(" Parcela", -1, "101", null, null, "05/12/2026", "25,50");
		EditarParcelaConta tela = new EditarParcelaConta(null, conta);
		// The fields show the loaded object in user format: dates as dd/MM/yyyy and 20f as 20,00.
		assertEquals("100 1 01/11/2026 01/12/2026 20,00", String.join(" ", mostrado));
		assertTrue(tela.getAlteracao());
		// Only the number, due date and value change, and receivable 1 keeps its paid flag of 1.
		assertEquals("101 1 2026-11-01 2026-12-05 25.50 1",
				Gerente.selecionaValor("select concat_ws(' ', cnumero, cparcela, demissao, dvencimento, nvalor, npago) from conta_receber where ncodigo = 1"));
	}

	@Test
	public void parcelaComValorInvalidoNaoGrava() throws Exception {
		Teste.fecharMensagem();
		// "abc" is not a number, so the value check rejects the save, getAlteracao stays false and
		// the count stays at three.
		digitarEGravar(" Parcela", -1, "NF 56", "1", "10/12/2026", "10/01/2027", "abc");
		EditarParcelaConta tela = new EditarParcelaConta(null, 2);
		assertTrue(ficouAberta);
		assertEquals("Verifique o valor informado!", Teste.mensagem);
		assertEquals(false, tela.getAlteracao());
		assertEquals("3", Gerente.selecionaValor("select count(*) from conta_receber"));
	}
}
